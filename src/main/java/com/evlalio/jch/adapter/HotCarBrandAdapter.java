/*
 * Binds each popular car brand item into a recycler row by writing its option name into
 * tv_hot_city_name. The base adapter handles list storage, inflation and click forwarding.
 */
package com.evlalio.jch.adapter;

import android.content.Context;

import com.evlalio.jch.R;
import com.evlalio.jch.account.bean.QueryHotCarBrandBean;
import com.evlalio.jch.util.BaseRecyclerViewHolder;

import java.util.List;

/**
 * package: com.evlalio.jch.adapter<br>
 * describe: 热门品牌适配器<br>
 */
public class HotCarBrandAdapter extends BaseRecyclerAdapter<QueryHotCarBrandBean.DataBean> {

    public HotCarBrandAdapter(Context context, int layoutResId, List<QueryHotCarBrandBean.DataBean> datas) {
        super(context, layoutResId, datas);
    }

    @Override
    public void convert(BaseRecyclerViewHolder holder, QueryHotCarBrandBean.DataBean dataBean) {
        holder.setText(R.id.tv_hot_city_name, dataBean.getOptionName());
    }
}
