/*
 * Renders each popular city item as a row showing its city name in tv_hot_city_name. List handling
 * and click forwarding are inherited from the base adapter.
 */
package com.evlalio.jch.adapter;

import android.content.Context;

import com.evlalio.jch.R;
import com.evlalio.jch.enterprise.bean.HotCityBean;
import com.evlalio.jch.util.BaseRecyclerViewHolder;

import java.util.List;

public class HotCityAdapter extends BaseRecyclerAdapter<HotCityBean.DataBean> {

    public HotCityAdapter(Context context, int layoutResId, List<HotCityBean.DataBean> datas) {
        super(context, layoutResId, datas);
    }

    @Override
    public void convert(BaseRecyclerViewHolder holder, HotCityBean.DataBean cityBean) {
        holder.setText(R.id.tv_hot_city_name, cityBean.getCityName());

    }
}
