/*
 * Binds NearByEnterpriseActivity's four view fields, found in the decor view or a given root, and
 * fails with the field name if an id is missing or has the wrong type. unbind nulls them and the
 * target, so a second call throws.
 */
package com.evlalio.jch.enterprise.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.evlalio.jch.R;

public class NearByEnterpriseActivity_ViewBinding implements Unbinder {
  private NearByEnterpriseActivity target;

  @UiThread
  public NearByEnterpriseActivity_ViewBinding(NearByEnterpriseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearByEnterpriseActivity_ViewBinding(NearByEnterpriseActivity target, View source) {
    this.target = target;

    target.ivNavLeft = Utils.findRequiredViewAsType(source, R.id.iv_nav_left, "field 'ivNavLeft'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    // ivNavRight must exist in the layout even though the activity hides it.
    target.ivNavRight = Utils.findRequiredViewAsType(source, R.id.iv_nav_right, "field 'ivNavRight'", ImageView.class);
    target.mvNearby = Utils.findRequiredViewAsType(source, R.id.mv_nearby, "field 'mvNearby'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearByEnterpriseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNavLeft = null;
    target.tvTitleName = null;
    target.ivNavRight = null;
    target.mvNearby = null;
  }
}
