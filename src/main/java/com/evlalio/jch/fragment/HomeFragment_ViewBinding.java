/*
 * Binds each annotated view field of HomeFragment to its view in the inflated layout and clears
 * them again on unbind. The constructor finds every view by id and casts it; a missing or wrongly
 * typed view raises an error naming the field. unbind may run only once per binding.
 */
package com.evlalio.jch.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlalio.jch.R;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and then set to null, which is how a second unbind is detected.
   */
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // The string argument names the field in the error raised when that id is absent or the view
    // has another type.
    target.bHome = Utils.findRequiredViewAsType(source, R.id.b_home, "field 'bHome'", Banner.class);
    target.rvCarEnterprise = Utils.findRequiredViewAsType(source, R.id.rv_car_enterprise, "field 'rvCarEnterprise'", RecyclerView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.rlCitySelect = Utils.findRequiredViewAsType(source, R.id.rl_city_select, "field 'rlCitySelect'", RelativeLayout.class);
    target.ablBanner = Utils.findRequiredViewAsType(source, R.id.abl_banner, "field 'ablBanner'", AppBarLayout.class);
    target.tvToolbarCity = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_city, "field 'tvToolbarCity'", TextView.class);
    target.rlToolbarCitySelect = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_city_select, "field 'rlToolbarCitySelect'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    target.rlBindCar = Utils.findRequiredViewAsType(source, R.id.rl_bind_car, "field 'rlBindCar'", RelativeLayout.class);
    target.rlToolbarBindCar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_bind_car, "field 'rlToolbarBindCar'", RelativeLayout.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call fails here because the target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field lets the fragment drop its view tree once unbound.
    target.bHome = null;
    target.rvCarEnterprise = null;
    target.tvCity = null;
    target.rlCitySelect = null;
    target.ablBanner = null;
    target.tvToolbarCity = null;
    target.rlToolbarCitySelect = null;
    target.toolbar = null;
    target.srlRefresh = null;
    target.rlBindCar = null;
    target.rlToolbarBindCar = null;
    target.rlLoading = null;
  }
}
