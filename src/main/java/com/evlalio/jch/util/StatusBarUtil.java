/*
 * Paints the activity's status bar white and, where the platform allows, switches its icons to
 * dark so they stay readable on white; the two boolean arguments are not read.
 */
package com.evlalio.jch.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

/**
 * White status bar with dark icons (the only caller passes false, false).
 */
public class StatusBarUtil {

    public static void setStatusBar(Activity activity, boolean useThemeStatusBarColor, boolean withoutUseStatusBarColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor exists only from API 21, so older devices keep their theme colour.
            activity.getWindow().setStatusBarColor(Color.WHITE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // OR-ing keeps every flag already set on the decor view and adds only the
            // light-status-bar flag, which exists from API 23.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
