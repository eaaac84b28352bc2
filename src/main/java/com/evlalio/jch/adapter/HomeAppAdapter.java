/*
 * Binds home-screen menu entries to rows through the BaseQuickAdapter library. Each bind passes
 * the holder and MenuItem through convert to bindHomeApp, which sets the title and icon and
 * shrinks the icon for rows after the first four.
 */
package com.evlalio.jch.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlalio.jch.R;
import com.evlalio.jch.base.BaseApplication;
import com.evlalio.jch.entity.MenuItem;
import com.evlalio.jch.util.DensityUtils;

import java.util.List;

/**
 * 首页的应用
 */
public class HomeAppAdapter extends BaseQuickAdapter<MenuItem, BaseViewHolder> {

    public HomeAppAdapter(@LayoutRes int layoutResId, @Nullable List<MenuItem> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, MenuItem item) {

        bindHomeApp(helper, item);
    }


    /**
     * 填充首页的app
     *
     * @param helper
     * @param item
     */
    protected void bindHomeApp(BaseViewHolder helper, MenuItem item) {

        helper.setText(R.id.tv_app_name, item.getTitle());
        // getLayoutPosition counts from 0, so rows 0 to 3 keep the layout's icon size. Row 4 and
        // later get a 30 by 30 dp icon, converted to pixels with the application context.
        if (helper.getLayoutPosition() > 3) {
            View ivIcon = helper.getView(R.id.iv_app_icon);
            ViewGroup.LayoutParams layoutParams = ivIcon.getLayoutParams();
            layoutParams.height = DensityUtils.dip2px(BaseApplication.getApp(), 30);
            layoutParams.width = DensityUtils.dip2px(BaseApplication.getApp(), 30);
            ivIcon.setLayoutParams(layoutParams);

        }
        helper.setImageResource(R.id.iv_app_icon, item.getImageResource());
    }
}
