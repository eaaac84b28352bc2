/*
 * Supplies BaseFragment defaults: empty hooks and the shared state layouts, so subclasses only
 * give getLayoutId.
 */
package com.evlalio.jch.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evlalio.jch.R;
import com.evlalio.jch.account.ui.LoginActivity;
import com.evlalio.jch.util.ToastUtil;

public abstract class TokenFragment extends BaseFragment {
    /**
     * Unlike BaseProgressActivity, this opens LoginActivity after the toast but leaves the host
     * activity running. It goes through the overridden startActivity, so the slide animation
     * applies.
     */
    protected void onTokenExpired(){
        ToastUtil.showToast(getActivity(), "Token过期");
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    @Override
    protected void initArguments(Bundle bundle) {

    }

    @Override
    protected void initViews(View view) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getNetErrorLayoutId() {
        return R.layout.net_error_view;
    }

    @Override
    protected int getLoadingLayoutId() {
        return R.layout.loading;
    }

    @Override
    protected int getErrorLayoutId() {
        return R.layout.error_view;
    }

    @Override
    protected int getEmptyLayoutId() {
        return R.layout.empty_view;
    }
}
