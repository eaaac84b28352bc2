/*
 * Fills the five view fields of CurrentBindPhoneActivity from their ids, searching the window
 * decor view by default, and nulls them again in unbind. A second unbind throws
 * IllegalStateException because the target is already cleared.
 */
package com.evlalio.jch.account.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlalio.jch.R;

public class CurrentBindPhoneActivity_ViewBinding implements Unbinder {
  private CurrentBindPhoneActivity target;

  @UiThread
  public CurrentBindPhoneActivity_ViewBinding(CurrentBindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CurrentBindPhoneActivity_ViewBinding(CurrentBindPhoneActivity target, View source) {
    this.target = target;

    // Each view must exist and be of the stated class. Otherwise the quoted field text names it in
    // the error.
    target.ivNavLeft = Utils.findRequiredViewAsType(source, R.id.iv_nav_left, "field 'ivNavLeft'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.ivNavRight = Utils.findRequiredViewAsType(source, R.id.iv_nav_right, "field 'ivNavRight'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.btUpdate = Utils.findRequiredViewAsType(source, R.id.bt_update, "field 'btUpdate'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurrentBindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so a repeat call is caught by the check
    // above.
    this.target = null;

    target.ivNavLeft = null;
    target.tvTitleName = null;
    target.ivNavRight = null;
    target.tvPhone = null;
    target.btUpdate = null;
  }
}
