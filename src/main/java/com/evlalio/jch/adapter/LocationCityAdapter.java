/*
 * Lists city rows, showing each city's name and marking the located city with a flag icon.
 */
package com.evlalio.jch.adapter;

import android.content.Context;

import com.evlalio.jch.R;
import com.evlalio.jch.enterprise.bean.CityBean;
import com.evlalio.jch.util.BaseRecyclerViewHolder;

import java.util.List;

/**
 * package: com.evlalio.jch.adapter<br>
 * describe: 定位城市适配器<br>
 */
public class LocationCityAdapter extends BaseRecyclerAdapter<CityBean> {

    public LocationCityAdapter(Context context, int layoutResId, List<CityBean> datas) {
        super(context, layoutResId, datas);
    }

    @Override
    public void convert(BaseRecyclerViewHolder holder, CityBean cityBean) {
        holder.setText(R.id.tv_hot_city_name, cityBean.getCityName());
        // The flag is set both ways on every bind because rows are recycled. Showing it only when
        // true would leave a stale flag on a reused row.
        if (cityBean.isLocationCity()) {
            holder.setVisible(R.id.iv_location_flag, true);
        } else {
            holder.setVisible(R.id.iv_location_flag, false);
        }
    }
}
