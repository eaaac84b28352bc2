/*
 * Shows a centered two-button dialog whose text comes entirely from its layout; confirm dismisses
 * it and notifies a listener with no data, and cancel just closes it.
 */
package com.evlalio.jch.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.evlalio.jch.R;
import com.evlalio.jch.util.DensityUtils;

public class CarInfoErrorDialog {

    private CustomDialog dialog;
    private ConfirmClickListener listener;

    public void show(Context context) {
        // Width is the screen width minus 47, and height wraps the content.
        dialog = new CustomDialog(context, R.style.Dialog, R.layout.dialog_car_info_error,
                DensityUtils.getScreenWidth(context) - 47,
                WindowManager.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        TextView tvConfirm = (TextView) dialog.findViewById(R.id.tv_confirm);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel reports nothing to the listener.
                dialog.cancel();

            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closed before the callback; the listener is read now, so it may be set after
                // show.
                dialog.dismiss();
                if (listener != null) {
                    listener.onConfirmClick();
                }

            }
        });

        dialog.show();
    }

    public void setConfirmClickListener(ConfirmClickListener listener) {
        this.listener = listener;
    }

    public interface ConfirmClickListener {
        void onConfirmClick();
    }

    /**
     * Only the dialog from the latest show is affected; nothing happens before the first show.
     */
    public void cancel() {
        if (dialog != null) {
            dialog.cancel();
        }
    }

}
