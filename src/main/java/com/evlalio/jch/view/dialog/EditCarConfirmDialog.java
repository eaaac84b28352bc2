/*
 * Asks the user to confirm an edit, unbind or set-default operation on a car, or warns before a
 * submit that cannot be undone. The action code chooses which message is built, and the plate
 * number is highlighted within it. Confirm closes the dialog and hands the original action and
 * position back to the listener, so a single listener can serve several list items. Cancel only
 * closes the dialog.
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
import com.evlalio.jch.base.BaseApplication;
import com.evlalio.jch.util.DensityUtils;

public class EditCarConfirmDialog {

    /**
     * The caller picks one of these codes; it comes back unchanged in onConfirmClick, and any
     * other value leaves the plain tips text shown.
     */
    public static final int ACTION_EDIT = 1;
    public static final int ACTION_UNBIND = 2;
    public static final int ACTION_SET_DEFAULT = 3;
    public static final int ACTION_INVALID = 4;

    private CustomDialog dialog;
    private TextView confirmView;
    private OnConfirmClickListener listener;

    public void show(Context context, String tips, String plateNo, final int action, final int position) {
        // The dialog is centred and 47 narrower than the value DensityUtils.getScreenWidth
        // reports.
        dialog = new CustomDialog(context, R.style.Dialog, R.layout.dialog_edit_car_confirm,
                DensityUtils.getScreenWidth(context) - 47, WindowManager.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        TextView tvOperationTips = (TextView) dialog.findViewById(R.id.tv_operation_tips);
        TextView tvOperationSecondTips = (TextView) dialog.findViewById(R.id.tv_operation_second_tips);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        confirmView = (TextView) dialog.findViewById(R.id.tv_confirm);
        // This second line is kept for every action except ACTION_INVALID, which replaces it.
        tvOperationSecondTips.setText("解除绑定后将无法查询到车辆维修\r\n电子健康档案信息");
        // The caller's tips stay visible only for ACTION_INVALID and unknown codes; the three
        // plate actions overwrite them.
        tvOperationTips.setText(tips);
        switch (action) {
            case ACTION_EDIT:
                String edit = "将要编辑" + plateNo + "车辆信息";
                SpannableString editSpan = new SpannableString(edit);
                // Each prefix is four characters long, so the plate covers indexes 4 to 4 + its
                // length: a six-character plate is coloured from 4 to 10. A null plateNo throws
                // here on length().
                editSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FFA419")),
                        4, plateNo.length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvOperationTips.setText(editSpan);
                break;
            case ACTION_UNBIND:
                String unbind = "将要解除" + plateNo + "的绑定";
                SpannableString unBindSpan = new SpannableString(unbind);
                unBindSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FFA419")),
                        4, plateNo.length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvOperationTips.setText(unBindSpan);
                break;
            case ACTION_SET_DEFAULT:
                String setDefault = "将要设置" + plateNo + "为默认车辆";
                SpannableString defaultSpan = new SpannableString(setDefault);
                defaultSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FFA419")),
                        4, plateNo.length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvOperationTips.setText(defaultSpan);
                break;
            case ACTION_INVALID:
                tvOperationSecondTips.setText("车牌与车架号提交后不可修改");
                tvOperationSecondTips.setTextColor(BaseApplication.getApp().getResources().getColor(R.color.colorNavRightInvalid));
                // This relabels the cancel button only; tapping it still just closes the dialog.
                tvCancel.setText("返回修改");
                break;
        }

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        // The listener is read at click time, so it may be set before or after show; with none
        // set, confirm only closes the dialog.
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onConfirmClick(action, position);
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
        void onConfirmClick(int action, int position);
    }
}
