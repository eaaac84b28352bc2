/*
 * Shows the user's registered cars with plate, VIN label and picture, and makes three areas of
 * each row tappable. The row only marks the default car and reports taps. Setting the default,
 * editing and unbinding are left to the adapter's item-child click listener.
 */
package com.evlalio.jch.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlalio.jch.R;
import com.evlalio.jch.account.bean.QueryUserCarBean;
import com.evlalio.jch.util.ImageLoaderUtil;

import java.util.List;

/**
 * 我的爱车适配器
 */
public class MyLoveCarAdapter extends BaseQuickAdapter<QueryUserCarBean.DataBean, BaseViewHolder> {


    public MyLoveCarAdapter(int layoutResId, @Nullable List<QueryUserCarBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryUserCarBean.DataBean item) {

        bindMyLoveCar(helper, item);
    }

    /**
     * 填充我的爱车
     *
     * @param helper
     * @param item
     */
    protected void bindMyLoveCar(BaseViewHolder helper, QueryUserCarBean.DataBean item) {

        String isDef = item.getIsDef();
        // Only the exact string "1" marks the default car; null, "0" or any other value shows the
        // unchecked icon.
        if ("1".equals(isDef)) {
            helper.setImageResource(R.id.iv_default_car_check, R.drawable.icon_default_car_check);
        } else {
            helper.setImageResource(R.id.iv_default_car_check, R.drawable.icon_default_car_uncheck);
        }
        // Registering these areas routes their taps to the adapter's item-child click listener
        // along with the row position.
        helper.addOnClickListener(R.id.cl_default_car);
        helper.addOnClickListener(R.id.cl_edit_car);
        helper.addOnClickListener(R.id.cl_relieve_bind_car);
        helper.setText(R.id.tv_car_no, item.getVehicleLicensePlate());
        helper.setText(R.id.tv_car_unique_no, "车辆识别代号:" + item.getVehicleVin());
        ImageView imageView = helper.getView(R.id.iv_car_logo);
        ImageLoaderUtil.loadImage(item.getVehiclePicUrl(), imageView);
    }
}
