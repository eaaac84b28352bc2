/*
 * Shows each entry of the full city list as a row with its region name in tv_city_name. List
 * storage, inflation and click forwarding are left to the base adapter.
 */
package com.evlalio.jch.adapter;

import android.content.Context;

import com.evlalio.jch.R;
import com.evlalio.jch.enterprise.bean.WholeCityBean;
import com.evlalio.jch.util.BaseRecyclerViewHolder;

import java.util.List;

/**
 * package: com.evlalio.jch.adapter<br>
 * describe: 全部城市适配器<br>
 */
public class WholeCityAdapter extends BaseRecyclerAdapter<WholeCityBean.DataBean> {

    public WholeCityAdapter(Context context, int layoutResId, List<WholeCityBean.DataBean> datas) {
        super(context, layoutResId, datas);
    }

    @Override
    public void convert(BaseRecyclerViewHolder holder, WholeCityBean.DataBean indexBean) {
        holder.setText(R.id.tv_city_name, indexBean.getRegionName());
    }
}
