/*
 * Connects a DiscoveryFragment to the views in its inflated layout and later disconnects them. The
 * constructor looks up each view by resource id inside the given root view, checks its type, and
 * writes it into the matching fragment field. unbind() clears every one of those fields again. The
 * fragment and this object share that state, so the views are only usable between construction and
 * unbind(), and unbind() may run only once per instance.
 */
package com.evlalio.jch.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlalio.jch.R;

public class DiscoveryFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). The null check in unbind() relies on this field to
   * detect a second call.
   */
  private DiscoveryFragment target;

  @UiThread
  public DiscoveryFragment_ViewBinding(DiscoveryFragment target, View source) {
    this.target = target;

    // The quoted string names the field only so that a failure message can say which binding
    // broke. It has no effect on the lookup.
    target.ivNavLeft = Utils.findRequiredViewAsType(source, R.id.iv_nav_left, "field 'ivNavLeft'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.ivNavRight = Utils.findRequiredViewAsType(source, R.id.iv_nav_right, "field 'ivNavRight'", ImageView.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
    target.rlServiceSelect = Utils.findRequiredViewAsType(source, R.id.rl_service_select, "field 'rlServiceSelect'", RelativeLayout.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.rlAreaSelect = Utils.findRequiredViewAsType(source, R.id.rl_area_select, "field 'rlAreaSelect'", RelativeLayout.class);
    target.tvOrderBy = Utils.findRequiredViewAsType(source, R.id.tv_order_by, "field 'tvOrderBy'", TextView.class);
    target.rlOrderBy = Utils.findRequiredViewAsType(source, R.id.rl_order_by, "field 'rlOrderBy'", RelativeLayout.class);
    // Container views such as this one are bound alongside their children, so the fragment can
    // show or hide a whole group through a single field.
    target.clDiscoverySelectRoot = Utils.findRequiredViewAsType(source, R.id.cl_discovery_select_root, "field 'clDiscoverySelectRoot'", ConstraintLayout.class);
    target.rvCarEnterprise = Utils.findRequiredViewAsType(source, R.id.rv_car_enterprise, "field 'rvCarEnterprise'", RecyclerView.class);
    target.clDiscoveryRoot = Utils.findRequiredViewAsType(source, R.id.cl_discovery_root, "field 'clDiscoveryRoot'", ConstraintLayout.class);
    target.clSortRoot = Utils.findRequiredViewAsType(source, R.id.cl_sort_root, "field 'clSortRoot'", ConstraintLayout.class);
    target.clOrderDistance = Utils.findRequiredViewAsType(source, R.id.cl_order_distance, "field 'clOrderDistance'", ConstraintLayout.class);
    target.clOrderGrade = Utils.findRequiredViewAsType(source, R.id.cl_order_grade, "field 'clOrderGrade'", ConstraintLayout.class);
    target.rvCategorySelectFirst = Utils.findRequiredViewAsType(source, R.id.rv_category_select_first, "field 'rvCategorySelectFirst'", RecyclerView.class);
    target.rvCategorySelectSecond = Utils.findRequiredViewAsType(source, R.id.rv_category_select_second, "field 'rvCategorySelectSecond'", RecyclerView.class);
    target.clServiceCategoryRoot = Utils.findRequiredViewAsType(source, R.id.cl_service_category_root, "field 'clServiceCategoryRoot'", ConstraintLayout.class);
    target.rvAreaSelectFirst = Utils.findRequiredViewAsType(source, R.id.rv_area_select_first, "field 'rvAreaSelectFirst'", RecyclerView.class);
    target.clAreaRoot = Utils.findRequiredViewAsType(source, R.id.cl_area_root, "field 'clAreaRoot'", ConstraintLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    // The refresh, loading, empty and network-error views are bound here too, so the fragment can
    // switch between these states without looking them up itself.
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    target.llNetError = Utils.findRequiredViewAsType(source, R.id.ll_net_error, "field 'llNetError'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoveryFragment target = this.target;
    // A second call finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so that any later call to unbind() fails at the check
    // above.
    this.target = null;

    // Every field assigned in the constructor is reset here, so no fragment field keeps a
    // reference to an old view.
    target.ivNavLeft = null;
    target.tvTitleName = null;
    target.ivNavRight = null;
    target.tvService = null;
    target.rlServiceSelect = null;
    target.tvArea = null;
    target.rlAreaSelect = null;
    target.tvOrderBy = null;
    target.rlOrderBy = null;
    target.clDiscoverySelectRoot = null;
    target.rvCarEnterprise = null;
    target.clDiscoveryRoot = null;
    target.clSortRoot = null;
    target.clOrderDistance = null;
    target.clOrderGrade = null;
    target.rvCategorySelectFirst = null;
    target.rvCategorySelectSecond = null;
    target.clServiceCategoryRoot = null;
    target.rvAreaSelectFirst = null;
    target.clAreaRoot = null;
    target.llEmpty = null;
    target.srlRefresh = null;
    target.rlLoading = null;
    target.llNetError = null;
  }
}
