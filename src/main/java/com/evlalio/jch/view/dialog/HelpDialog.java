/*
 * Builds a fresh centred dialog on each show() call and wires its confirm text to dismiss it.
 */
package com.evlalio.jch.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.evlalio.jch.R;
import com.evlalio.jch.util.DensityUtils;

/**
 * Centred help on where the VIN and the engine number are found; tv_confirm closes it.
 */
public class HelpDialog {

    /**
     * Kept in a field so the click handler can dismiss the dialog it belongs to; each show()
     * replaces it.
     */
    private CustomDialog dialog;

    public void show(Context context) {
        // The dialog's width is 47 less than the width DensityUtils reports for the screen; its
        // height wraps the content.
        dialog = new CustomDialog(context, R.style.Dialog, R.layout.dialog_help,
                DensityUtils.getScreenWidth(context) - 47,
                WindowManager.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        TextView tvConfirm = (TextView) dialog.findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
