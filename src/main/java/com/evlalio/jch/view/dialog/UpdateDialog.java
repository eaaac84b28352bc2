/*
 * Shows a centred update prompt with a title, body text and a single update button. That button
 * closes the dialog and passes the given URL to the listener. When isForce is set, back and
 * outside touches no longer close it, so the update button is its only way out.
 */
package com.evlalio.jch.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.evlalio.jch.R;
import com.evlalio.jch.util.DensityUtils;

public class UpdateDialog {

    private CustomDialog dialog;
    private OnConfirmClickListener listener;

    public void show(Context context, String title, String content, final String updateUrl, boolean isForce) {
        dialog = new CustomDialog(context, R.style.Dialog, R.layout.dialog_update,
                DensityUtils.getScreenWidth(context) - 68, WindowManager.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // Without isForce the dialog keeps whatever cancel behaviour CustomDialog has by default.
        if (isForce) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
        TextView tvContentTitle = (TextView) dialog.findViewById(R.id.tv_content_title);
        TextView tvContent = (TextView) dialog.findViewById(R.id.tv_content);
        Button btUpdate = (Button) dialog.findViewById(R.id.bt_updata);
        tvContentTitle.setText(title);
        tvContent.setText(content);
        // The URL is captured when show is called, so each showing reports the URL it was given;
        // with no listener set, a tap just closes the dialog.
        btUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                if (listener != null) {
                    listener.onConfirmClick(updateUrl);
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
        void onConfirmClick(String updateUrl);
    }
}
