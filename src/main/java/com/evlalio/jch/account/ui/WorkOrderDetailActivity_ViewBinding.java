/*
 * Connects WorkOrderDetailActivity's view fields to the views in a layout, and later clears them.
 * The one-argument constructor uses the activity window's decor view as the search root. The
 * two-argument constructor looks up each id with Utils.findRequiredViewAsType and stores the cast
 * view in the matching field. unbind nulls every field and the stored target, and calling it twice
 * throws.
 */
package com.evlalio.jch.account.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlalio.jch.R;

public class WorkOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind. A null value here marks the bindings as already cleared.
   */
  private WorkOrderDetailActivity target;

  @UiThread
  public WorkOrderDetailActivity_ViewBinding(WorkOrderDetailActivity target) {
    // The decor view is the root of the activity's window, so every id in the content layout can
    // be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkOrderDetailActivity_ViewBinding(WorkOrderDetailActivity target, View source) {
    this.target = target;

    // The quoted field description is only used in the exception that Butter Knife throws when the
    // id is missing or the view is of another type.
    target.ivNavLeft = Utils.findRequiredViewAsType(source, R.id.iv_nav_left, "field 'ivNavLeft'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.ivNavRight = Utils.findRequiredViewAsType(source, R.id.iv_nav_right, "field 'ivNavRight'", ImageView.class);
    target.tvRepairCarNo = Utils.findRequiredViewAsType(source, R.id.tv_repair_car_no, "field 'tvRepairCarNo'", TextView.class);
    target.tvRepairTime = Utils.findRequiredViewAsType(source, R.id.tv_repair_time, "field 'tvRepairTime'", TextView.class);
    target.tvRepairItem = Utils.findRequiredViewAsType(source, R.id.tv_repair_item, "field 'tvRepairItem'", TextView.class);
    target.tvRepairVinCode = Utils.findRequiredViewAsType(source, R.id.tv_repair_vin_code, "field 'tvRepairVinCode'", TextView.class);
    target.tvRepairDistance = Utils.findRequiredViewAsType(source, R.id.tv_repair_distance, "field 'tvRepairDistance'", TextView.class);
    target.tvRepairOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_repair_order_no, "field 'tvRepairOrderNo'", TextView.class);
    target.tvRepairOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_repair_order_time, "field 'tvRepairOrderTime'", TextView.class);
    target.tvEnterpriseName = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_name, "field 'tvEnterpriseName'", TextView.class);
    target.tvEnterpriseAddress = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_address, "field 'tvEnterpriseAddress'", TextView.class);
    target.tvEnterpriseTel = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_tel, "field 'tvEnterpriseTel'", TextView.class);
    target.tvEnterpriseContacts = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_contacts, "field 'tvEnterpriseContacts'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkOrderDetailActivity target = this.target;
    // Because the target is read, checked and then cleared, unbind only works once; a second call
    // fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views of the old layout.
    target.ivNavLeft = null;
    target.tvTitleName = null;
    target.ivNavRight = null;
    target.tvRepairCarNo = null;
    target.tvRepairTime = null;
    target.tvRepairItem = null;
    target.tvRepairVinCode = null;
    target.tvRepairDistance = null;
    target.tvRepairOrderNo = null;
    target.tvRepairOrderTime = null;
    target.tvEnterpriseName = null;
    target.tvEnterpriseAddress = null;
    target.tvEnterpriseTel = null;
    target.tvEnterpriseContacts = null;
  }
}
