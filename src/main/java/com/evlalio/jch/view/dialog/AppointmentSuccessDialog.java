/*
 * Shows a centered confirmation dialog whose second message line names the shop and service, with
 * the shop name colored, and passes the appointment id to a listener only when confirm is pressed.
 * Each show call builds a new CustomDialog into the field that cancel later acts on.
 */
package com.evlalio.jch.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.evlalio.jch.R;
import com.evlalio.jch.util.DensityUtils;

public class AppointmentSuccessDialog {

    private CustomDialog dialog;
    private AppointmentConfirmListener listener;
    private TextView tvConfirm;

    public void show(Context context, String shopName, String serviceName, final String appointmentId) {
        dialog = new CustomDialog(context, R.style.Dialog, R.layout.dialog_appointment_success_confirm,
                DensityUtils.getScreenWidth(context) - 47,
                WindowManager.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        TextView tvOperationTips = (TextView) dialog.findViewById(R.id.tv_operation_tips);
        TextView tvOperationSecondTips = (TextView) dialog.findViewById(R.id.tv_operation_second_tips);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        tvConfirm = (TextView) dialog.findViewById(R.id.tv_confirm);
        // shopName must be non-null, because the span end below reads its length.
        String text = "成功预约" + shopName + "的" + serviceName + "服务";
        // For shopName "ABC" the span runs from index 4 to 7, covering exactly the three shop-name
        // characters after the prefix.
        SpannableString spannableString = new SpannableString(text);
        // Highlight the shop name, which follows the four-character prefix
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFA419")), 4, 4 + shopName.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvOperationSecondTips.setText(spannableString);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; the listener is not called.
                dialog.cancel();

            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is looked up at click time, so it may be set before or after show;
                // appointmentId comes from show's final parameter.
                dialog.dismiss();
                if (listener != null) {
                    listener.onConfirmClick(appointmentId);
                }

            }
        });

        dialog.show();
    }

    public void setConfirmClickListener(AppointmentConfirmListener listener) {
        this.listener = listener;
    }

    public interface AppointmentConfirmListener {
        void onConfirmClick(String appointmentId);
    }

    /**
     * Affects only the dialog from the latest show, and does nothing before the first show.
     */
    public void cancel() {
        if (dialog != null) {
            dialog.cancel();
        }
    }

}
