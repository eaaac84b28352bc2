/*
 * Fills each option row with the item's option name in tv_hot_city_name. The layout id and the
 * list come from the caller, and everything else comes from the base adapter.
 */
package com.evlalio.jch.adapter;

import android.content.Context;

import com.evlalio.jch.R;
import com.evlalio.jch.enterprise.bean.OptionItem;
import com.evlalio.jch.util.BaseRecyclerViewHolder;

import java.util.List;

public class EnterpriseOptionAdapter extends BaseRecyclerAdapter<OptionItem> {
    public EnterpriseOptionAdapter(Context context, int layoutResId, List<OptionItem> datas) {
        super(context, layoutResId, datas);
    }

    @Override
    public void convert(BaseRecyclerViewHolder holder, OptionItem optionItem) {
        holder.setText(R.id.tv_hot_city_name, optionItem.getOptionName());
    }
}
