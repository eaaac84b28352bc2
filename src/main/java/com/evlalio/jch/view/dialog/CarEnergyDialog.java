/*
 * Shows a full-width bottom sheet with three fixed energy choices and reports the picked one to a
 * listener as an int code. Each choice button dismisses the sheet and then passes its own
 * constant, while the close button cancels with no callback. show rebuilds the dialog on each
 * call, and cancel acts on the latest one.
 */
package com.evlalio.jch.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.evlalio.jch.R;
import com.evlalio.jch.util.DensityUtils;

public class CarEnergyDialog {

    /**
     * Codes passed to onConfirmClick, one per choice button; no other value is ever sent.
     */
    public static final int TYPE_RECHARGE = 1;
    public static final int TYPE_DIESEL = 2;
    public static final int TYPE_GASOLINE = 3;
    private CustomDialog dialog;
    private EnergySelectListener listener;

    public void show(Context mContext) {
        dialog = new CustomDialog(mContext, R.style.bottomPushDialog, R.layout.dialog_car_energy_select,
                DensityUtils.getScreenWidth(mContext), WindowManager.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        TextView tvGasoline = (TextView) dialog.findViewById(R.id.tv_gasoline);
        TextView tvDiesel = (TextView) dialog.findViewById(R.id.tv_diesel);
        TextView tvRecharge = (TextView) dialog.findViewById(R.id.tv_recharge);
        TextView tvClose = (TextView) dialog.findViewById(R.id.tvClose);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        tvRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss, unlike cancel, closes without triggering a dialog cancel listener,
                // which keeps a choice apart from a plain close.
                dialog.dismiss();
                // The listener is read at click time, so setting it after show still takes effect.
                if (listener != null) {
                    listener.onConfirmClick(TYPE_RECHARGE);
                }
            }
        });
        tvDiesel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onConfirmClick(TYPE_DIESEL);
                }
            }
        });
        tvGasoline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onConfirmClick(TYPE_GASOLINE);
                }
            }
        });

        dialog.show();
    }

    public void setConfirmClickListener(EnergySelectListener listener) {
        this.listener = listener;
    }

    /**
     * No-op before the first show.
     */
    public void cancel() {
        if (dialog != null) {
            dialog.cancel();
        }
    }

    /**
     * energy is one of the TYPE_ constants above.
     */
    public interface EnergySelectListener {
        void onConfirmClick(int energy);
    }
}
