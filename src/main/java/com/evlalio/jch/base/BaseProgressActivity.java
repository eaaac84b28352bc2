/*
 * Adds to BaseActivity a modal spinner dialog and a token-expiry exit to LoginActivity. It gives
 * empty hooks and the shared empty, error, loading and network-error layouts as defaults, leaving
 * only the content layout to subclasses.
 */
package com.evlalio.jch.base;

import android.app.ProgressDialog;
import android.content.Intent;

import com.evlalio.jch.R;
import com.evlalio.jch.account.ui.LoginActivity;
import com.evlalio.jch.util.ToastUtil;

public abstract class BaseProgressActivity extends BaseActivity {
    protected ProgressDialog progressDialog;

    protected void onTokenExpired(){
        ToastUtil.showToast(this, "Token过期");
        startActivity(new Intent(this, LoginActivity.class));
        this.finish();
    }

    protected void showProgress(String text) {

        // The dialog is built once and reused while shown, so calling again only swaps the
        // message. It ignores back presses and outside touches, so dismissProgress has to close
        // it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(text);
        progressDialog.show();
    }

    protected void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Clearing the field makes the next showProgress build a new dialog.
            progressDialog = null;
        }
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getEmptyLayoutId() {
        return R.layout.empty_view;
    }

    @Override
    protected int getErrorLayoutId() {
        return R.layout.error_view;
    }

    @Override
    protected int getLoadingLayoutId() {
        return R.layout.loading;
    }

    @Override
    protected int getNetErrorLayoutId() {
        return R.layout.net_error_view;
    }


}
