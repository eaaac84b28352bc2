// Plain stand-in for Tencent Bugly's crash reporting (the served SDK contacts its servers at start):
// crashes stay with the default handler and nothing is reported.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean debug) {
    }
}
