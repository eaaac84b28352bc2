/*
 * Shows a centred yes/no dialog with the caller's message and an optional confirm label. A confirm
 * tap closes the dialog and passes back the caller's position, so one listener can tell which item
 * was acted on. Cancel only closes the dialog.
 */
package com.evlalio.jch.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.evlalio.jch.R;
import com.evlalio.jch.util.DensityUtils;

public class OperationConfirmDialog {

    private CustomDialog dialog;
    private TextView confirmView;
    private OnConfirmClickListener listener;

    public void show(Context context, String tips, String confirm, final int position) {
        dialog = new CustomDialog(context, R.style.Dialog, R.layout.dialog_operation_confirm,
                DensityUtils.getScreenWidth(context) - 47, WindowManager.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        TextView tvOperationTips = (TextView) dialog.findViewById(R.id.tv_operation_tips);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        confirmView = (TextView) dialog.findViewById(R.id.tv_confirm);
        tvOperationTips.setText(tips);
        // When confirm is null or empty, the label and colour come from the layout unchanged.
        if (!TextUtils.isEmpty(confirm)) {
            confirmView.setText(confirm);
            // The exact label 删除 gets the delete colour; any other non-empty label gets the
            // menu-select colour.
            if ("删除".equals(confirm)) {
                confirmView.setTextColor(context.getResources().getColor(R.color.colorNavDelete));
            }else {
                confirmView.setTextColor(context.getResources().getColor(R.color.colorMenuSelect));
            }
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        // The listener is looked up on each tap, so setting it after show still takes effect.
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onConfirmClick(position);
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
        void onConfirmClick(int position);
    }
}
