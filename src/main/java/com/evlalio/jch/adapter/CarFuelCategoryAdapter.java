/*
 * Lists fuel categories. convert forwards each item to bindItem, which writes the option name into
 * tv_menu. It uses the same view id as the car category list, so both can share a row layout.
 */
package com.evlalio.jch.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlalio.jch.R;
import com.evlalio.jch.account.bean.CarFuelCategoryBean;

import java.util.List;

public class CarFuelCategoryAdapter extends BaseQuickAdapter<CarFuelCategoryBean.DataBean,BaseViewHolder> {

    public CarFuelCategoryAdapter(int layoutResId, @Nullable List<CarFuelCategoryBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarFuelCategoryBean.DataBean item) {
        bindItem(helper, item);
    }
    protected void bindItem(BaseViewHolder holder, final CarFuelCategoryBean.DataBean data) {

        holder.setText(R.id.tv_menu,data.getOptionName());

    }
}
