// Plain stand-in for the Baidu map SDK's initializer (the real SDK is not served and loads native
// libraries): it does nothing.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType type) {
    }
}
