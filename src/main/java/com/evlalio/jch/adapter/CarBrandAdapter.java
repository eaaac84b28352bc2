/*
 * Shows an enterprise's vehicle brands. Each row gets the brand name, and
 * ImageLoaderUtil.loadCarImage loads the brand's logo value into the icon view. convert forwards
 * each item to bindItem, so a subclass can change the binding by overriding that one method.
 */
package com.evlalio.jch.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlalio.jch.R;
import com.evlalio.jch.enterprise.bean.EnterpriseDetailBean;
import com.evlalio.jch.util.ImageLoaderUtil;

import java.util.List;

public class CarBrandAdapter extends BaseQuickAdapter<EnterpriseDetailBean.DataBean.VehicleBrandsBean,BaseViewHolder> {

    public CarBrandAdapter(int layoutResId, @Nullable List<EnterpriseDetailBean.DataBean.VehicleBrandsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EnterpriseDetailBean.DataBean.VehicleBrandsBean item) {
        bindItem(helper, item);
    }
    protected void bindItem(BaseViewHolder holder, final EnterpriseDetailBean.DataBean.VehicleBrandsBean data) {

        holder.setText(R.id.tv_car_name,data.getVehicleBrandName());

        // The cast selects ImageView as the generic return type of getView; the layout must hold
        // an ImageView under iv_app_icon.
        ImageLoaderUtil.loadCarImage(data.getVehicleBrandLogo(), (ImageView) holder.getView(R.id.iv_app_icon));

    }
}
