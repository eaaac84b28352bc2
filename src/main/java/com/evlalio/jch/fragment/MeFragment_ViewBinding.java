/*
 * Binds MeFragment's view fields to views found by id in the inflated layout, and clears them
 * again. The constructor looks up each id and casts the view to the field's type. unbind then
 * nulls every field and may run only once per binding.
 */
package com.evlalio.jch.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.evlalio.jch.R;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null marks a binding that is already cleared.
   */
  private MeFragment target;

  @UiThread
  public MeFragment_ViewBinding(MeFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field when the id is missing from
    // the source view, so the layout must keep all fourteen ids.
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.rivHeadPic = Utils.findRequiredViewAsType(source, R.id.riv_headPic, "field 'rivHeadPic'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.ivMyYuYue = Utils.findRequiredViewAsType(source, R.id.iv_my_yuyue, "field 'ivMyYuYue'", ImageView.class);
    target.ivRepairRecord = Utils.findRequiredViewAsType(source, R.id.iv_repair_record, "field 'ivRepairRecord'", ImageView.class);
    target.ivMyCar = Utils.findRequiredViewAsType(source, R.id.iv_my_car, "field 'ivMyCar'", ImageView.class);
    target.tvRedPack = Utils.findRequiredViewAsType(source, R.id.tv_red_pack, "field 'tvRedPack'", TextView.class);
    target.tvRepairMonitor = Utils.findRequiredViewAsType(source, R.id.tv_repair_monitor, "field 'tvRepairMonitor'", TextView.class);
    target.tvMyStore = Utils.findRequiredViewAsType(source, R.id.tv_my_store, "field 'tvMyStore'", TextView.class);
    target.tvMyWrite = Utils.findRequiredViewAsType(source, R.id.tv_my_write, "field 'tvMyWrite'", TextView.class);
    target.tvMyJoin = Utils.findRequiredViewAsType(source, R.id.tv_my_join, "field 'tvMyJoin'", TextView.class);
    target.ivPicEditFlag = Utils.findRequiredViewAsType(source, R.id.iv_pic_edit_flag, "field 'ivPicEditFlag'", ImageView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // Clearing target before nulling the fields makes a second unbind call fail instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be freed while the fragment object lives on; code that
    // reaches them after unbind sees null.
    target.ivSetting = null;
    target.rivHeadPic = null;
    target.tvName = null;
    target.tvPhone = null;
    target.ivMyYuYue = null;
    target.ivRepairRecord = null;
    target.ivMyCar = null;
    target.tvRedPack = null;
    target.tvRepairMonitor = null;
    target.tvMyStore = null;
    target.tvMyWrite = null;
    target.tvMyJoin = null;
    target.ivPicEditFlag = null;
    target.tvLogin = null;
  }
}
