/*
 * Lists car categories. convert forwards each item to bindItem, which writes the option name into
 * the tv_menu text view; nothing else in the row is touched.
 */
package com.evlalio.jch.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlalio.jch.R;
import com.evlalio.jch.account.bean.CarCategoryBean;

import java.util.List;

public class CarCategoryAdapter extends BaseQuickAdapter<CarCategoryBean.DataBean,BaseViewHolder> {

    public CarCategoryAdapter(int layoutResId, @Nullable List<CarCategoryBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarCategoryBean.DataBean item) {
        bindItem(helper, item);
    }
    protected void bindItem(BaseViewHolder holder, final CarCategoryBean.DataBean data) {

        holder.setText(R.id.tv_menu,data.getOptionName());

    }
}
