/*
 * Lists the user's cars. convert forwards each item to bindItem, which writes the licence plate
 * and the VIN, with the 车架号 label in front, and registers the car-info text as a child click
 * target.
 */
package com.evlalio.jch.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlalio.jch.R;
import com.evlalio.jch.account.bean.QueryUserCarBean;

import java.util.List;

public class CarAppointmentAdapter extends BaseQuickAdapter<QueryUserCarBean.DataBean,BaseViewHolder> {

    public CarAppointmentAdapter(int layoutResId, @Nullable List<QueryUserCarBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryUserCarBean.DataBean item) {
        bindItem(helper, item);
    }
    protected void bindItem(BaseViewHolder holder, final QueryUserCarBean.DataBean data) {

        holder.setText(R.id.tv_car_no,data.getVehicleLicensePlate());
        holder.setText(R.id.tv_car_unique_no,"车架号:"+data.getVehicleVin());
        // Taps on this view go to the adapter's item-child click listener, not to the whole-row
        // item click listener.
        holder.addOnClickListener(R.id.tv_car_info);

    }
}
