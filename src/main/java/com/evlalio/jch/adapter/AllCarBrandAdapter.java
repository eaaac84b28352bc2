/*
 * Binds each item of a full car brand list into a recycler row by writing the item's option name
 * into the row's name view. Inflation, list storage and click forwarding all come from the base
 * adapter.
 */
package com.evlalio.jch.adapter;

import android.content.Context;

import com.evlalio.jch.R;
import com.evlalio.jch.account.bean.QueryAllCarBrandBean;
import com.evlalio.jch.util.BaseRecyclerViewHolder;

import java.util.List;

/**
 * package: com.evlalio.jch.adapter<br>
 * describe: 全部品牌适配器(1)<br>
 */
public class AllCarBrandAdapter extends BaseRecyclerAdapter<QueryAllCarBrandBean.DataBean> {

    public AllCarBrandAdapter(Context context, int layoutResId, List<QueryAllCarBrandBean.DataBean> datas) {
        super(context, layoutResId, datas);
    }

    @Override
    public void convert(BaseRecyclerViewHolder holder, QueryAllCarBrandBean.DataBean indexBean) {
        // Only the option name is shown. The tv_city_name view is looked up in the layout id given
        // to the constructor.
        holder.setText(R.id.tv_city_name, indexBean.getOptionName());
    }
}
