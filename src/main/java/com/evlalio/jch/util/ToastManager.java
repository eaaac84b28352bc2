package com.evlalio.jch.util;

import com.evlalio.jch.R;
import com.evlalio.jch.base.BaseApplication;

/**
 * Builds the app's tips toasts on widget_operation_tips_toast with the application context.
 */
public class ToastManager {

    private static ToastManager instance;

    public static ToastManager getInstance() {
        if (instance == null) {
            instance = new ToastManager();
        }
        return instance;
    }

    public CustomToast getTipsToast(String text) {
        return new CustomToast(BaseApplication.getApp(), R.layout.widget_operation_tips_toast, text);
    }
}
