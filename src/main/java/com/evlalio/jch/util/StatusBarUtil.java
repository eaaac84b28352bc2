package com.evlalio.jch.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

/**
 * Status bar colour: the theme's colorPrimaryDark or white, with dark icons unless
 * withoutUseStatusBarColor is set.
 */
public class StatusBarUtil {

    public static void setStatusBar(Activity activity, boolean useThemeStatusBarColor, boolean withoutUseStatusBarColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            if (useThemeStatusBarColor) {
                TypedValue value = new TypedValue();
                activity.getTheme().resolveAttribute(android.R.attr.colorPrimaryDark, value, true);
                window.setStatusBarColor(value.data);
            } else {
                window.setStatusBarColor(Color.WHITE);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !withoutUseStatusBarColor) {
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
