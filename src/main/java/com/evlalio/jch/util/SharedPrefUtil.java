/*
 * Reads and writes single string and float values in one private preferences file. Each call looks
 * the file up again.
 */
package com.evlalio.jch.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.evlalio.jch.api.AppConstants;

/**
 * The app's preferences, kept in the file {@link AppConstants#CONFIG_FILE_NAME}.
 */
public class SharedPrefUtil {

    /**
     * MODE_PRIVATE keeps the file readable only by this app.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(AppConstants.CONFIG_FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // A missing key returns "" rather than null.
        return prefs(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static float getFloat(Context context, String key) {
        // A missing key returns 0, which looks the same as a stored 0.
        return prefs(context).getFloat(key, 0f);
    }

    public static void putFloat(Context context, String key, float value) {
        prefs(context).edit().putFloat(key, value).apply();
    }
}
