/*
 * Shows a full-width bottom sheet with two choices and reports the picked one to a listener as an
 * int code. Each choice dismisses the sheet before calling the listener, and the close button
 * cancels with no callback.
 */
package com.evlalio.jch.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.evlalio.jch.R;
import com.evlalio.jch.util.DensityUtils;

public class CarRunCategoryDialog {

    /**
     * The only two values ever passed to onConfirmClick.
     */
    public static final int TYPE_RUN_CAR = 1;
    public static final int TYPE_NO_RUN_CAR = 2;
    private CustomDialog dialog;
    private RunCarSelectListener listener;

    public void show(Context mContext) {
        dialog = new CustomDialog(mContext, R.style.bottomPushDialog, R.layout.dialog_car_run_category_select,
                DensityUtils.getScreenWidth(mContext), WindowManager.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

        TextView tvNoRunCar = (TextView) dialog.findViewById(R.id.tv_no_run_car);
        TextView tvRunCar = (TextView) dialog.findViewById(R.id.tv_run_car);
        TextView tvClose = (TextView) dialog.findViewById(R.id.tvClose);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel reports no selection, so to the caller a close shows up as no callback at
                // all.
                dialog.cancel();
            }
        });
        tvRunCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after show still receives the
                // choice.
                dialog.dismiss();
                if (listener != null) {
                    listener.onConfirmClick(TYPE_RUN_CAR);
                }
            }
        });
        tvNoRunCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onConfirmClick(TYPE_NO_RUN_CAR);
                }
            }
        });

        dialog.show();
    }

    public void setConfirmClickListener(RunCarSelectListener listener) {
        this.listener = listener;
    }

    public void cancel() {
        // Affects only the dialog from the latest show; nothing happens before any show.
        if (dialog != null) {
            dialog.cancel();
        }
    }

    public interface RunCarSelectListener {
        /**
         * runCarType is TYPE_RUN_CAR or TYPE_NO_RUN_CAR.
         */
        void onConfirmClick(int runCarType);
    }
}
