/*
 * Looks up each view field of CitySearchActivity by id, either from the activity's window decor
 * view or from a given root, and clears them all in unbind. unbind can run once; a second call
 * throws because the target reference has already been dropped.
 */
package com.evlalio.jch.account.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.evlalio.jch.R;

public class CitySearchActivity_ViewBinding implements Unbinder {
  private CitySearchActivity target;

  @UiThread
  public CitySearchActivity_ViewBinding(CitySearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CitySearchActivity_ViewBinding(CitySearchActivity target, View source) {
    this.target = target;

    // Every lookup requires the view to exist with the given class. Otherwise the quoted field
    // text identifies the field in the error.
    target.ivNavLeft = Utils.findRequiredViewAsType(source, R.id.iv_nav_left, "field 'ivNavLeft'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.ivNavRight = Utils.findRequiredViewAsType(source, R.id.iv_nav_right, "field 'ivNavRight'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.rvAllCity = Utils.findRequiredViewAsType(source, R.id.rv_all_city, "field 'rvAllCity'", RecyclerView.class);
    target.tvDialog = Utils.findRequiredViewAsType(source, R.id.tv_dialog, "field 'tvDialog'", TextView.class);
    // The index bar is the index library's widget rather than a platform view.
    target.sbCity = Utils.findRequiredViewAsType(source, R.id.sb_city, "field 'sbCity'", IndexBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CitySearchActivity target = this.target;
    // Stops a second unbind from nulling fields on a target that is no longer tracked.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNavLeft = null;
    target.tvTitleName = null;
    target.ivNavRight = null;
    target.etSearch = null;
    target.tvCancel = null;
    target.rvAllCity = null;
    target.tvDialog = null;
    target.sbCity = null;
  }
}
