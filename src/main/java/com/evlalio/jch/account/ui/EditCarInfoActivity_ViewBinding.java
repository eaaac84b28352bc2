/*
 * Connects the edit-car-info activity to its layout by looking up 25 views by id and storing each
 * in a field of the activity, then clears those same fields again on unbind. The constructor must
 * run after the activity's content view is in place, because every lookup is required. The target
 * field records whether the binding is live: it is set in the constructor and cleared by the first
 * unbind.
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

public class EditCarInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity from construction until the first unbind() call. Once it is null,
   * unbind() treats the bindings as already cleared.
   */
  private EditCarInfoActivity target;

  @UiThread
  public EditCarInfoActivity_ViewBinding(EditCarInfoActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole activity layout.
    // The layout therefore has to be set before this runs, or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditCarInfoActivity_ViewBinding(EditCarInfoActivity target, View source) {
    // Stored first so that unbind() has the same activity to clear later.
    this.target = target;

    // Each lookup finds the id under source and casts it to the given class. If the id is missing
    // or the view has another type, it throws, and the quoted field name appears in the message.
    // Every id below must therefore exist in the layout with a matching view class.
    target.ivNavLeft = Utils.findRequiredViewAsType(source, R.id.iv_nav_left, "field 'ivNavLeft'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.ivNavRight = Utils.findRequiredViewAsType(source, R.id.iv_nav_right, "field 'ivNavRight'", ImageView.class);
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'tvCarNo'", TextView.class);
    target.tvCarVinNo = Utils.findRequiredViewAsType(source, R.id.tv_car_vin_no, "field 'tvCarVinNo'", TextView.class);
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
    target.etCarRoadTranNo = Utils.findRequiredViewAsType(source, R.id.et_car_road_tran_no, "field 'etCarRoadTranNo'", EditText.class);
    target.tvCarRegisterDate = Utils.findRequiredViewAsType(source, R.id.tv_car_register_date, "field 'tvCarRegisterDate'", TextView.class);
    target.ivCarRegisterDate = Utils.findRequiredViewAsType(source, R.id.iv_car_register_date, "field 'ivCarRegisterDate'", ImageView.class);
    target.tvCarSendCertificateDate = Utils.findRequiredViewAsType(source, R.id.tv_car_send_certificate_date, "field 'tvCarSendCertificateDate'", TextView.class);
    target.ivCarSendCertificateDate = Utils.findRequiredViewAsType(source, R.id.iv_car_send_certificate_date, "field 'ivCarSendCertificateDate'", ImageView.class);
    target.btBindNow = Utils.findRequiredViewAsType(source, R.id.bt_bind_now, "field 'btBindNow'", Button.class);
    target.ivCarPic = Utils.findRequiredViewAsType(source, R.id.iv_car_pic, "field 'ivCarPic'", ImageView.class);
    target.clCarRoadTranNoInfo = Utils.findRequiredViewAsType(source, R.id.cl_car_road_tran_no_info, "field 'clCarRoadTranNoInfo'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the activity reachable for the field clearing below after the field
    // itself has been reset.
    EditCarInfoActivity target = this.target;
    // Calling unbind() a second time fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Reset before the fields are cleared, so this binding no longer refers to the activity
    // whatever happens next.
    this.target = null;

    // Clearing each view field stops the activity from holding its view tree. Any later use of
    // these fields in the activity gets a NullPointerException.
    target.ivNavLeft = null;
    target.tvTitleName = null;
    target.ivNavRight = null;
    target.tvCarNo = null;
    target.tvCarVinNo = null;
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
    target.clCarRoadTranNoInfo = null;
  }
}
