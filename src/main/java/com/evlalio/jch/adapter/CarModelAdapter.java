/*
 * Lists car models. convert forwards each item to bindItem, which writes the option name into the
 * view whose id is tv_city_name, so the row layout must provide that id.
 */
package com.evlalio.jch.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlalio.jch.R;
import com.evlalio.jch.account.bean.QueryCarModelBean;

import java.util.List;

public class CarModelAdapter extends BaseQuickAdapter<QueryCarModelBean.DataBean,BaseViewHolder> {

    public CarModelAdapter(int layoutResId, @Nullable List<QueryCarModelBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryCarModelBean.DataBean item) {
        bindItem(helper, item);
    }
    protected void bindItem(BaseViewHolder holder, final QueryCarModelBean.DataBean data) {

        holder.setText(R.id.tv_city_name,data.getOptionName());


    }
}
