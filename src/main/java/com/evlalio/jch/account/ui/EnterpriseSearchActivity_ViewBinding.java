/*
 * Connects the enterprise-search activity to its layout by looking up eight views by id into the
 * activity's fields, and clears them in unbind(). The binding counts as live while target is
 * non-null, which is from construction until the first unbind().
 */
package com.evlalio.jch.account.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlalio.jch.R;

public class EnterpriseSearchActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; set to null by the first unbind(), after which another unbind() throws.
   */
  private EnterpriseSearchActivity target;

  @UiThread
  public EnterpriseSearchActivity_ViewBinding(EnterpriseSearchActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseSearchActivity_ViewBinding(EnterpriseSearchActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, if the id is absent or the view is of
    // another class. The layout must therefore provide the EditText, the RecyclerView and both
    // LinearLayouts.
    target.ivNavLeft = Utils.findRequiredViewAsType(source, R.id.iv_nav_left, "field 'ivNavLeft'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.ivNavRight = Utils.findRequiredViewAsType(source, R.id.iv_nav_right, "field 'ivNavRight'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.rvEnterprise = Utils.findRequiredViewAsType(source, R.id.rv_enterprise, "field 'rvEnterprise'", RecyclerView.class);
    target.llNetError = Utils.findRequiredViewAsType(source, R.id.ll_net_error, "field 'llNetError'", LinearLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterpriseSearchActivity target = this.target;
    // Guards against clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity holds no views, and any later access to them throws a
    // NullPointerException.
    target.ivNavLeft = null;
    target.tvTitleName = null;
    target.ivNavRight = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.rvEnterprise = null;
    target.llNetError = null;
    target.llEmpty = null;
  }
}
