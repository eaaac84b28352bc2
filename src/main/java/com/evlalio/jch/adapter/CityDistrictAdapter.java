/*
 * Lists first-level city districts. A row flagged as "show all" shows 全部 instead of its region
 * name. The next-entry icon is hidden in both cases. The row background shows whether the item is
 * checked: white when checked, the app background colour when not.
 */
package com.evlalio.jch.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlalio.jch.R;
import com.evlalio.jch.base.BaseApplication;
import com.evlalio.jch.enterprise.bean.CityDistrictBean;

import java.util.List;

public class CityDistrictAdapter extends BaseQuickAdapter<CityDistrictBean.DataBean,BaseViewHolder> {

    public CityDistrictAdapter(int layoutResId, @Nullable List<CityDistrictBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityDistrictBean.DataBean item) {
        bindItem(helper, item);
    }
    protected void bindItem(BaseViewHolder holder, final CityDistrictBean.DataBean data) {

        // The show-all flag is tested first, so an item with that flag never shows its region
        // name.
        if(data.isShowAllFlag()){
            holder.setText(R.id.tv_filter_name,"全部");
            holder.setVisible(R.id.iv_next_enter_tips,false);
        }else{
            holder.setText(R.id.tv_filter_name,data.getRegionName());
            holder.setVisible(R.id.iv_next_enter_tips,false);
        }

        // Both branches set a colour, so a recycled row never keeps the checked background from
        // the item it showed before.
        if(data.isCheckFlag()){
            holder.itemView.setBackgroundColor(BaseApplication.getApp().getResources().getColor(R.color.colorWhite));
        }else{
            holder.itemView.setBackgroundColor(BaseApplication.getApp().getResources().getColor(R.color.colorAppBg));

        }


    }
}
