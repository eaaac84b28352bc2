/*
 * Shows a short toast with the given text on the given context.
 */
package com.evlalio.jch.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Plain short text toast.
 */
public class ToastUtil {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
