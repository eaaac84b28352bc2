package com.evlalio.jch.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evlalio.jch.R;

/**
 * Centred toast on a custom layout whose message view is R.id.tv_tips, shown for a given time.
 */
public class CustomToast {

    private Toast toast;

    public CustomToast(Context context, int layoutRes, String text) {
        View view = LayoutInflater.from(context).inflate(layoutRes, null);
        ((TextView) view.findViewById(R.id.tv_tips)).setText(text);
        toast = new Toast(context);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
    }

    public void show() {
        toast.show();
    }

    /**
     * Shows the toast and cancels it after durationMs.
     */
    public void show(int durationMs) {
        toast.show();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.cancel();
            }
        }, durationMs);
    }
}
