/*
 * Shows a centred dialog reporting missing car information, with cancel and confirm buttons.
 * Confirm closes it and notifies the listener, while cancel only closes.
 */
package com.evlalio.jch.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.evlalio.jch.R;
import com.evlalio.jch.util.DensityUtils;

public class NoCarInfoErrorDialog {

    private CustomDialog dialog;
    private OnConfirmClickListener listener;

    public void show(Context context) {
        dialog = new CustomDialog(context, R.style.Dialog, R.layout.dialog_no_car_info_error,
                DensityUtils.getScreenWidth(context) - 47, WindowManager.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        TextView confirmView = (TextView) dialog.findViewById(R.id.tv_confirm);
        TextView cancelView = (TextView) dialog.findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        // The dialog is dismissed before the callback, so the listener runs with the dialog
        // already gone; with no listener set, nothing else happens.
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onConfirmClick();
                }

            }
        });

        dialog.show();
    }

    public void setConfirmClickListener(OnConfirmClickListener listener) {
        this.listener = listener;
    }

    public void cancel() {
        if (dialog != null) {
            dialog.cancel();
        }
    }

    public interface OnConfirmClickListener {
        void onConfirmClick();
    }
}
