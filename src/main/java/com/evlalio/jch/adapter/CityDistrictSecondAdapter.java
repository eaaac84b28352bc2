/*
 * Lists second-level districts. convert forwards each item to bindItem, which writes only the
 * region name into tv_filter_name. Unlike the first-level list, it ignores the show-all and
 * checked flags.
 */
package com.evlalio.jch.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlalio.jch.R;
import com.evlalio.jch.enterprise.bean.CityDistrictBean;

import java.util.List;

public class CityDistrictSecondAdapter extends BaseQuickAdapter<CityDistrictBean.DataBean,BaseViewHolder> {

    public CityDistrictSecondAdapter(int layoutResId, @Nullable List<CityDistrictBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityDistrictBean.DataBean item) {
        bindItem(helper, item);
    }
    protected void bindItem(BaseViewHolder holder, final CityDistrictBean.DataBean data) {

        holder.setText(R.id.tv_filter_name,data.getRegionName());

    }
}
