/*
 * Looks up twelve views of a SettingActivity by resource id, stores each in the matching field of
 * that activity, and clears those fields again when unbind is called. The one-argument constructor
 * searches the window's decor view, and the two-argument one searches any root it is given.
 * Binding and unbinding run on the UI thread, and a binding can be unbound only once.
 */
package com.evlalio.jch.account.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlalio.jch.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. Unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the decor view as the search root, so the activity's content must already be set or the
    // first lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field when the id is missing from
    // source or the view has another class. Binding stops at the first such view, and later fields
    // stay unset.
    target.ivNavLeft = Utils.findRequiredViewAsType(source, R.id.iv_nav_left, "field 'ivNavLeft'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.ivNavRight = Utils.findRequiredViewAsType(source, R.id.iv_nav_right, "field 'ivNavRight'", ImageView.class);
    target.tvServicePhone = Utils.findRequiredViewAsType(source, R.id.tv_service_phone, "field 'tvServicePhone'", TextView.class);
    target.clServicePhone = Utils.findRequiredViewAsType(source, R.id.cl_service_phone, "field 'clServicePhone'", ConstraintLayout.class);
    target.tvCashSize = Utils.findRequiredViewAsType(source, R.id.tv_cash_size, "field 'tvCashSize'", TextView.class);
    target.clCleanCash = Utils.findRequiredViewAsType(source, R.id.cl_clean_cash, "field 'clCleanCash'", ConstraintLayout.class);
    target.tvFindNewVersion = Utils.findRequiredViewAsType(source, R.id.tv_find_new_version, "field 'tvFindNewVersion'", TextView.class);
    target.tvCurrentVersion = Utils.findRequiredViewAsType(source, R.id.tv_current_version, "field 'tvCurrentVersion'", TextView.class);
    target.clCurrentVersion = Utils.findRequiredViewAsType(source, R.id.cl_current_version, "field 'clCurrentVersion'", ConstraintLayout.class);
    target.clAboutUs = Utils.findRequiredViewAsType(source, R.id.cl_about_us, "field 'clAboutUs'", ConstraintLayout.class);
    target.btLogout = Utils.findRequiredViewAsType(source, R.id.bt_logout, "field 'btLogout'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // The target is copied to a local and the field is nulled before the views are cleared, so a
    // repeated call throws here instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNavLeft = null;
    target.tvTitleName = null;
    target.ivNavRight = null;
    target.tvServicePhone = null;
    target.clServicePhone = null;
    target.tvCashSize = null;
    target.clCleanCash = null;
    target.tvFindNewVersion = null;
    target.tvCurrentVersion = null;
    target.clCurrentVersion = null;
    target.clAboutUs = null;
    target.btLogout = null;
  }
}
