/*
 * Connects the car-information form of FinishWriteCarInfoActivity to its layout with ButterKnife.
 * The constructor finds thirty views by id and stores each one in the matching field of the
 * activity, and unbind nulls the same thirty fields. The views are the title bar, the picture area
 * with its add and edit containers, editable text fields, and text and container pairs for the
 * selectable and date entries. Construction must happen on the UI thread after the layout is set,
 * and unbind may be called only once.
 */
package com.evlalio.jch.account.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlalio.jch.R;

public class FinishWriteCarInfoActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; it becomes null after unbind, which is how a repeated unbind is caught.
     */
    private FinishWriteCarInfoActivity target;

    @UiThread
    public FinishWriteCarInfoActivity_ViewBinding(FinishWriteCarInfoActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FinishWriteCarInfoActivity_ViewBinding(FinishWriteCarInfoActivity target, View source) {
        this.target = target;

        // Each call finds the id under source, checks that the view is the given class, and
        // returns it cast. A missing id or wrong type throws an IllegalStateException whose
        // message quotes the field description, so the description should match the field name.
        target.ivNavLeft = Utils.findRequiredViewAsType(source, R.id.iv_nav_left, "field 'ivNavLeft'", ImageView.class);
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.ivNavRight = Utils.findRequiredViewAsType(source, R.id.iv_nav_right, "field 'ivNavRight'", ImageView.class);
        // This ConstraintLayout is the support constraint library class, so the layout element
        // with this id must be that class and not some other container.
        target.clUpdateTips = Utils.findRequiredViewAsType(source, R.id.cl_update_tips, "field 'clUpdateTips'", ConstraintLayout.class);
        target.ivCarPictureAdd = Utils.findRequiredViewAsType(source, R.id.iv_car_picture_add, "field 'ivCarPictureAdd'", ImageView.class);
        target.etCarNo = Utils.findRequiredViewAsType(source, R.id.et_car_no, "field 'etCarNo'", EditText.class);
        target.etCarVinNo = Utils.findRequiredViewAsType(source, R.id.et_car_vin_no, "field 'etCarVinNo'", EditText.class);
        target.ivVinMoreInfo = Utils.findRequiredViewAsType(source, R.id.iv_vin_more_info, "field 'ivVinMoreInfo'", ImageView.class);
        target.etCarEngineNo = Utils.findRequiredViewAsType(source, R.id.et_car_engine_no, "field 'etCarEngineNo'", EditText.class);
        target.ivEngineMoreInfo = Utils.findRequiredViewAsType(source, R.id.iv_engine_more_info, "field 'ivEngineMoreInfo'", ImageView.class);
        target.tvCarBand = Utils.findRequiredViewAsType(source, R.id.tv_car_band, "field 'tvCarBand'", TextView.class);
        target.clCarBandInfo = Utils.findRequiredViewAsType(source, R.id.cl_car_band_info, "field 'clCarBandInfo'", ConstraintLayout.class);
        target.tvCarModel = Utils.findRequiredViewAsType(source, R.id.tv_car_model, "field 'tvCarModel'", TextView.class);
        target.clCarModelInfo = Utils.findRequiredViewAsType(source, R.id.cl_car_model_info, "field 'clCarModelInfo'", ConstraintLayout.class);
        target.tvCarCategory = Utils.findRequiredViewAsType(source, R.id.tv_car_category, "field 'tvCarCategory'", TextView.class);
        target.clCarCategoryInfo = Utils.findRequiredViewAsType(source, R.id.cl_car_category_info, "field 'clCarCategoryInfo'", ConstraintLayout.class);
        target.tvCarEnergy = Utils.findRequiredViewAsType(source, R.id.tv_car_energy, "field 'tvCarEnergy'", TextView.class);
        target.clCarEnergyInfo = Utils.findRequiredViewAsType(source, R.id.cl_car_energy_info, "field 'clCarEnergyInfo'", ConstraintLayout.class);
        target.tvCarUseCategory = Utils.findRequiredViewAsType(source, R.id.tv_car_use_category, "field 'tvCarUseCategory'", TextView.class);
        target.clCarUseCategoryInfo = Utils.findRequiredViewAsType(source, R.id.cl_car_use_category_info, "field 'clCarUseCategoryInfo'", ConstraintLayout.class);
        // The road transport number is an EditText, while the register and certificate dates are
        // TextView and ImageView pairs. Changing a widget's type in the layout also requires
        // changing the class argument here.
        target.etCarRoadTranNo = Utils.findRequiredViewAsType(source, R.id.et_car_road_tran_no, "field 'etCarRoadTranNo'", EditText.class);
        target.tvCarRegisterDate = Utils.findRequiredViewAsType(source, R.id.tv_car_register_date, "field 'tvCarRegisterDate'", TextView.class);
        target.ivCarRegisterDate = Utils.findRequiredViewAsType(source, R.id.iv_car_register_date, "field 'ivCarRegisterDate'", ImageView.class);
        target.tvCarSendCertificateDate = Utils.findRequiredViewAsType(source, R.id.tv_car_send_certificate_date, "field 'tvCarSendCertificateDate'", TextView.class);
        target.ivCarSendCertificateDate = Utils.findRequiredViewAsType(source, R.id.iv_car_send_certificate_date, "field 'ivCarSendCertificateDate'", ImageView.class);
        target.btBindNow = Utils.findRequiredViewAsType(source, R.id.bt_bind_now, "field 'btBindNow'", Button.class);
        target.ivCarPic = Utils.findRequiredViewAsType(source, R.id.iv_car_pic, "field 'ivCarPic'", ImageView.class);
        target.clPicAddTipsRoot = Utils.findRequiredViewAsType(source, R.id.cl_pic_add_tips_root, "field 'clPicAddTipsRoot'", ConstraintLayout.class);
        target.clCarRoadTranNoInfo = Utils.findRequiredViewAsType(source, R.id.cl_car_road_tran_no_info, "field 'clCarRoadTranNoInfo'", ConstraintLayout.class);
        // The lookups do not depend on each other, so their order has no effect. Adding a field
        // means adding a line here and a matching null in unbind.
        target.clPicEditRoot = Utils.findRequiredViewAsType(source, R.id.cl_pic_edit_root, "field 'clPicEditRoot'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FinishWriteCarInfoActivity target = this.target;
        // A second unbind throws rather than clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are cleared in the order they were bound. Every field bound above must appear
        // here, or the activity keeps a reference to a view from its old layout.
        target.ivNavLeft = null;
        target.tvTitleName = null;
        target.ivNavRight = null;
        target.clUpdateTips = null;
        target.ivCarPictureAdd = null;
        target.etCarNo = null;
        target.etCarVinNo = null;
        target.ivVinMoreInfo = null;
        target.etCarEngineNo = null;
        target.ivEngineMoreInfo = null;
        target.tvCarBand = null;
        target.clCarBandInfo = null;
        target.tvCarModel = null;
        target.clCarModelInfo = null;
        target.tvCarCategory = null;
        target.clCarCategoryInfo = null;
        target.tvCarEnergy = null;
        target.clCarEnergyInfo = null;
        target.tvCarUseCategory = null;
        target.clCarUseCategoryInfo = null;
        target.etCarRoadTranNo = null;
        target.tvCarRegisterDate = null;
        target.ivCarRegisterDate = null;
        target.tvCarSendCertificateDate = null;
        target.ivCarSendCertificateDate = null;
        target.btBindNow = null;
        target.ivCarPic = null;
        target.clPicAddTipsRoot = null;
        target.clCarRoadTranNoInfo = null;
        target.clPicEditRoot = null;
    }
}
