package com.evlalio.jch.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Captcha button countdown: shows the seconds left and disables the view until it finishes.
 */
public class CodeCountDownTimer extends CountDownTimer {

    private TextView textView;

    public CodeCountDownTimer(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        textView.setText(millisUntilFinished / 1000 + "s后重新获取");
    }

    @Override
    public void onFinish() {
        textView.setEnabled(true);
        textView.setText("重新获取");
    }
}
