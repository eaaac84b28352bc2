/*
 * Fragment counterpart of BaseActivity. onCreateView inflates activity_base once and keeps it in
 * rootView, then on each call builds a fresh MultiStateView from the subclass layout ids, swaps it
 * into the container and binds ButterKnife. onViewCreated then passes the arguments and the root
 * view to the subclass hooks. The show methods switch page states, and clicks pass the same 200 ms
 * filter as BaseActivity. The start overrides add the slide animation on the host activity.
 */
package com.evlalio.jch.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.orhanobut.logger.Logger;
import com.evlalio.jch.R;
import com.evlalio.jch.view.MultiStateView;

import me.jessyan.autosize.AutoSizeConfig;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    private MultiStateView pageLayout;
    public static final int CLICK_INTERVAL = 200;
    private long lastClickTime = 0L;
    private View clickedView;
    private Unbinder unbinder;
    protected View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView survives onDestroyView, so a fragment coming back from the back stack reuses
        // the inflated frame rather than inflating again.
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.activity_base, container, false);
        }
        AutoSizeConfig.getInstance().setCustomFragment(true);
        // start only feeds the debug log below, which reports in milliseconds how long building
        // the state layout took.
        long start = System.currentTimeMillis();
        LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.container);
        pageLayout = MultiStateView.newBuilder(rootView.getContext())
                .contentView(getLayoutId())
                .emptyDataView(getEmptyLayoutId())
                .errorView(getErrorLayoutId())
                .loadingView(getLoadingLayoutId())
                .netWorkErrorView(getNetErrorLayoutId())
                .onShowHideViewListener(new MultiStateView.ShowHideListener() {
                    @Override
                    public void onShowView(View view, int viewType) {
                    }

                    @Override
                    public void onHideView(View view, int viewType) {
                    }
                })
                .build();
        // A recreated view reuses rootView, so the state layout of its previous view goes first.
        layout.removeAllViews();
        layout.addView(pageLayout.getRootLayout(), 0);
        Logger.d("stt=>:" + (System.currentTimeMillis() - start));
        // The Unbinder is kept because each new view is bound again, and the previous binding is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Hooks run before super.onViewCreated, the arguments first; rootView is the same view that
        // onCreateView returned.
        initArguments(getArguments());
        initViews(rootView);
        initData();
        super.onViewCreated(view, savedInstanceState);
    }

    protected abstract void initArguments(Bundle args);

    protected abstract void initViews(View rootView);

    protected abstract void initData();

    protected abstract int getNetErrorLayoutId();

    protected abstract int getLoadingLayoutId();

    protected abstract int getErrorLayoutId();

    protected abstract int getEmptyLayoutId();

    protected abstract int getLayoutId();

    /**
     * The show methods need onCreateView to have run, since pageLayout is set there.
     */
    protected void showLoading() {
        this.pageLayout.showLoading();
    }

    protected void showEmptyData() {
        this.pageLayout.showEmptyData();
    }

    protected void showNetWorkError() {
        this.pageLayout.showNetWorkError();
    }

    protected void showError() {
        this.pageLayout.showError();
    }

    protected void showContent() {
        this.pageLayout.showContent();
    }

    @Override
    public void onClick(View view) {
        long curClickTime = System.currentTimeMillis();
        // Same rule as in BaseActivity: a second click on the same view within 200 ms goes to
        // onRepeatClick, and a click on another view is single but leaves lastClickTime unchanged.
        if ((curClickTime - lastClickTime) > CLICK_INTERVAL) {
            clickedView = view;
            lastClickTime = curClickTime;
            onSingleClick(view);
        } else if (clickedView != view) {
            //不同view的快速点击不视为重复点击
            clickedView = view;
            onSingleClick(view);
        } else {
            onRepeatClick(view);
        }
    }

    protected void onRepeatClick(View view) {

    }

    protected void onSingleClick(View view) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super.onDestroyView clears the bound view fields while rootView itself
        // stays cached.
        unbinder.unbind();
    }
    //设置页面切换的动画
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // getActivity is dereferenced, so these overrides are to be called only while the fragment
        // is attached.
        getActivity().overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
    }

    //设置页面切换的动画
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        getActivity().overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
    }

}
