package com.evlalio.jch.view.dialog;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * Spinner shown while pictures are compressed and uploaded, as BaseProgressActivity.showProgress:
 * it cannot be closed by back or an outside touch. Built on first show and reused.
 */
public class LoadingDialog {

    private ProgressDialog dialog;

    public void show(Activity activity) {
        if (dialog == null) {
            dialog = new ProgressDialog(activity);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setMessage("上传中...");
        }
        dialog.show();
    }

    public void cancel() {
        dialog.cancel();
    }
}
