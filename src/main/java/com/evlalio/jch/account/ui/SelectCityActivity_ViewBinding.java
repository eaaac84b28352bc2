/*
 * Connects SelectCityActivity's eight @BindView fields to views in its layout, and clears them
 * again. The one-argument constructor searches the window's decor view. The two-argument one looks
 * each id up under the given root with Utils.findRequiredViewAsType, which fails if a view is
 * missing or has the wrong type. unbind sets every field back to null and may run only once.
 */
package com.evlalio.jch.account.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.evlalio.jch.R;

public class SelectCityActivity_ViewBinding implements Unbinder {
  /**
   * This field is null once unbind has run, and that null is how a repeated call is detected.
   */
  private SelectCityActivity target;

  @UiThread
  public SelectCityActivity_ViewBinding(SelectCityActivity target) {
    // Using the decor view as the root lets the lookups find any view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCityActivity_ViewBinding(SelectCityActivity target, View source) {
    this.target = target;

    target.ivNavLeft = Utils.findRequiredViewAsType(source, R.id.iv_nav_left, "field 'ivNavLeft'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.ivNavRight = Utils.findRequiredViewAsType(source, R.id.iv_nav_right, "field 'ivNavRight'", ImageView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.rvAllCity = Utils.findRequiredViewAsType(source, R.id.rv_all_city, "field 'rvAllCity'", RecyclerView.class);
    target.tvDialog = Utils.findRequiredViewAsType(source, R.id.tv_dialog, "field 'tvDialog'", TextView.class);
    target.sbCity = Utils.findRequiredViewAsType(source, R.id.sb_city, "field 'sbCity'", IndexBar.class);
    target.viewError = Utils.findRequiredViewAsType(source, R.id.view_error, "field 'viewError'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCityActivity target = this.target;
    // A second call to unbind is rejected with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the activity is no longer held by
    // this binding.
    this.target = null;

    target.ivNavLeft = null;
    target.tvTitleName = null;
    target.ivNavRight = null;
    target.rlSearch = null;
    target.rvAllCity = null;
    target.tvDialog = null;
    target.sbCity = null;
    target.viewError = null;
  }
}
