/*
 * Shows a full-width bottom sheet offering three car sizes and reports the chosen size to a
 * listener as one of the TYPE_ codes. Each size button dismisses the sheet and then notifies,
 * while the close button and cancel() shut it without a callback. A new dialog is built for each
 * show and kept in a field.
 */
package com.evlalio.jch.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.evlalio.jch.R;
import com.evlalio.jch.util.DensityUtils;

public class CarSizeDialog {

    /**
     * Codes passed to onConfirmClick, one per size button; no other value is sent.
     */
    public static final int TYPE_SMALL = 1;
    public static final int TYPE_MIDDLE = 2;
    public static final int TYPE_BIG = 3;
    private CustomDialog dialog;
    private CarSizeSelectListener listener;

    public void show(Context mContext) {
        dialog = new CustomDialog(mContext, R.style.bottomPushDialog, R.layout.dialog_car_size_select,
                DensityUtils.getScreenWidth(mContext), WindowManager.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

        TextView tvBig = (TextView) dialog.findViewById(R.id.tv_big);
        TextView tvMiddle = (TextView) dialog.findViewById(R.id.tv_middle);
        TextView tvSmall = (TextView) dialog.findViewById(R.id.tv_small);
        TextView tvClose = (TextView) dialog.findViewById(R.id.tvClose);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        tvSmall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before notifying, so the listener runs with the sheet already closed.
                dialog.dismiss();
                // Skipped silently when no listener is set, and the choice is then lost.
                if (listener != null) {
                    listener.onConfirmClick(TYPE_SMALL);
                }
            }
        });
        tvMiddle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onConfirmClick(TYPE_MIDDLE);
                }
            }
        });
        tvBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onConfirmClick(TYPE_BIG);
                }
            }
        });
        dialog.show();
    }

    public void setConfirmClickListener(CarSizeSelectListener listener) {
        this.listener = listener;
    }

    public void cancel() {
        // Only the latest dialog is cancelled; before the first show this does nothing.
        if (dialog != null) {
            dialog.cancel();
        }
    }

    public interface CarSizeSelectListener {
        /**
         * carSize is TYPE_SMALL, TYPE_MIDDLE or TYPE_BIG.
         */
        void onConfirmClick(int carSize);
    }
}
