/*
 * Butter Knife binding for CarDetailActivity. The constructor fills each @BindView field of the
 * target by looking up its view id under the source view. The lookup fails with an error naming
 * the field if a view is missing or has the wrong type. unbind clears those fields and the stored
 * target, and may run only once per binding.
 */
package com.evlalio.jch.account.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlalio.jch.R;

public class CarDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    private CarDetailActivity target;

    @UiThread
    public CarDetailActivity_ViewBinding(CarDetailActivity target) {
        // Uses the window's decor view as the lookup root, so the ids are searched across the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CarDetailActivity_ViewBinding(CarDetailActivity target, View source) {
        this.target = target;

        // Each lookup needs the id to exist in the inflated layout and to be of the given class.
        // The quoted field name only appears in the error message.
        target.ivNavLeft = Utils.findRequiredViewAsType(source, R.id.iv_nav_left, "field 'ivNavLeft'", ImageView.class);
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.ivNavRight = Utils.findRequiredViewAsType(source, R.id.iv_nav_right, "field 'ivNavRight'", ImageView.class);
        target.tvNavRight = Utils.findRequiredViewAsType(source, R.id.tv_nav_right, "field 'tvNavRight'", TextView.class);
        target.ivCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'ivCar'", ImageView.class);
        target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'tvCarNo'", TextView.class);
        target.tvCarVinNo = Utils.findRequiredViewAsType(source, R.id.tv_car_vin_no, "field 'tvCarVinNo'", TextView.class);
        target.tvCarEngineNo = Utils.findRequiredViewAsType(source, R.id.tv_car_engine_no, "field 'tvCarEngineNo'", TextView.class);
        target.tvCarBand = Utils.findRequiredViewAsType(source, R.id.tv_car_band, "field 'tvCarBand'", TextView.class);
        target.tvCarModel = Utils.findRequiredViewAsType(source, R.id.tv_car_model, "field 'tvCarModel'", TextView.class);
        target.tvCarCategory = Utils.findRequiredViewAsType(source, R.id.tv_car_category, "field 'tvCarCategory'", TextView.class);
        target.tvCarEnergy = Utils.findRequiredViewAsType(source, R.id.tv_car_energy, "field 'tvCarEnergy'", TextView.class);
        target.tvCarUseCategory = Utils.findRequiredViewAsType(source, R.id.tv_car_use_category, "field 'tvCarUseCategory'", TextView.class);
        target.tvCarRoadTranNo = Utils.findRequiredViewAsType(source, R.id.tv_car_road_tran_no, "field 'tvCarRoadTranNo'", TextView.class);
        target.tvCarRegisterDate = Utils.findRequiredViewAsType(source, R.id.tv_car_register_date, "field 'tvCarRegisterDate'", TextView.class);
        target.tvCarSendCertificateDate = Utils.findRequiredViewAsType(source, R.id.tv_car_send_certificate_date, "field 'tvCarSendCertificateDate'", TextView.class);
        target.clCarRoadTranNoInfo = Utils.findRequiredViewAsType(source, R.id.cl_car_road_tran_no_info, "field 'clCarRoadTranNoInfo'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarDetailActivity target = this.target;
        // A second unbind call is rejected here instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so even an exception part-way through cannot allow a second
        // unbind.
        this.target = null;

        // Nulling every view field lets the activity drop its references to the view hierarchy.
        target.ivNavLeft = null;
        target.tvTitleName = null;
        target.ivNavRight = null;
        target.tvNavRight = null;
        target.ivCar = null;
        target.tvCarNo = null;
        target.tvCarVinNo = null;
        target.tvCarEngineNo = null;
        target.tvCarBand = null;
        target.tvCarModel = null;
        target.tvCarCategory = null;
        target.tvCarEnergy = null;
        target.tvCarUseCategory = null;
        target.tvCarRoadTranNo = null;
        target.tvCarRegisterDate = null;
        target.tvCarSendCertificateDate = null;
        target.clCarRoadTranNoInfo = null;
    }
}
