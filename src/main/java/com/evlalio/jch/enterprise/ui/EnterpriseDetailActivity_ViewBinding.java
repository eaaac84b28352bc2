/*
 * Binds EnterpriseDetailActivity's view fields to the views with matching ids and clears them
 * again. The one-argument constructor searches the activity's decor view, and the two-argument one
 * searches any given root. Each lookup through ButterKnife's Utils.findRequiredViewAsType requires
 * the id to be present and casts the view to the field's type. unbind nulls the same fields and
 * the stored target, so it can run only once.
 */
package com.evlalio.jch.enterprise.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlalio.jch.R;

public class EnterpriseDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private EnterpriseDetailActivity target;

  @UiThread
  public EnterpriseDetailActivity_ViewBinding(EnterpriseDetailActivity target) {
    // Uses the whole window's decor view as the search root, so the content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseDetailActivity_ViewBinding(EnterpriseDetailActivity target, View source) {
    this.target = target;

    // The quoted field name goes into the error raised when the id is missing or the view has
    // another type.
    target.ivNavLeft = Utils.findRequiredViewAsType(source, R.id.iv_nav_left, "field 'ivNavLeft'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.ivNavRight = Utils.findRequiredViewAsType(source, R.id.iv_nav_right, "field 'ivNavRight'", ImageView.class);
    target.ivEnterpriseDetail = Utils.findRequiredViewAsType(source, R.id.iv_enterprise_detail, "field 'ivEnterpriseDetail'", ImageView.class);
    target.tvEnterpriseName = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_name, "field 'tvEnterpriseName'", TextView.class);
    target.rbRate = Utils.findRequiredViewAsType(source, R.id.rb_rate, "field 'rbRate'", RatingBar.class);
    target.tvEnterpriseScore = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_score, "field 'tvEnterpriseScore'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.ivMapRoad = Utils.findRequiredViewAsType(source, R.id.iv_map_road, "field 'ivMapRoad'", ImageView.class);
    target.ivTelCall = Utils.findRequiredViewAsType(source, R.id.iv_tel_call, "field 'ivTelCall'", ImageView.class);
    target.tvServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tvServiceTime'", TextView.class);
    target.tvServiceRank = Utils.findRequiredViewAsType(source, R.id.tv_service_rank, "field 'tvServiceRank'", TextView.class);
    target.clTeamIntro = Utils.findRequiredViewAsType(source, R.id.cl_team_intro, "field 'clTeamIntro'", ConstraintLayout.class);
    target.clRedPack = Utils.findRequiredViewAsType(source, R.id.cl_red_pack, "field 'clRedPack'", ConstraintLayout.class);
    target.rvBand = Utils.findRequiredViewAsType(source, R.id.rv_band, "field 'rvBand'", RecyclerView.class);
    target.tlEnterpriseInfo = Utils.findRequiredViewAsType(source, R.id.tl_enterprise_info, "field 'tlEnterpriseInfo'", TabLayout.class);
    target.vpEnterprise = Utils.findRequiredViewAsType(source, R.id.vp_enterprise, "field 'vpEnterprise'", ViewPager.class);
    target.btBookRightNow = Utils.findRequiredViewAsType(source, R.id.bt_book_right_now, "field 'btBookRightNow'", Button.class);
    target.tvAllBand = Utils.findRequiredViewAsType(source, R.id.tv_all_band, "field 'tvAllBand'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterpriseDetailActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.ivNavLeft = null;
    target.tvTitleName = null;
    target.ivNavRight = null;
    target.ivEnterpriseDetail = null;
    target.tvEnterpriseName = null;
    target.rbRate = null;
    target.tvEnterpriseScore = null;
    target.tvLocation = null;
    target.tvDistance = null;
    target.ivMapRoad = null;
    target.ivTelCall = null;
    target.tvServiceTime = null;
    target.tvServiceRank = null;
    target.clTeamIntro = null;
    target.clRedPack = null;
    target.rvBand = null;
    target.tlEnterpriseInfo = null;
    target.vpEnterprise = null;
    target.btBookRightNow = null;
    target.tvAllBand = null;
  }
}
