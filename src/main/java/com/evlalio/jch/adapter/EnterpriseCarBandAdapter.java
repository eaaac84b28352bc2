/*
 * Lists brand names given as plain strings. convert forwards each string to bindItem, which writes
 * it into tv_car_name; no other view in the row is set.
 */
package com.evlalio.jch.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlalio.jch.R;

import java.util.List;

public class EnterpriseCarBandAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public EnterpriseCarBandAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindItem(helper, item);
    }
    protected void bindItem(final BaseViewHolder holder, final String data) {

        holder.setText(R.id.tv_car_name, data);


    }
}
