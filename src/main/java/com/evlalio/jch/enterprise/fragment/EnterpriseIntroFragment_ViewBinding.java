/*
 * Links EnterpriseIntroFragment's tvContent and tvNoIntro fields to TextViews looked up by id in
 * the given source view. The lookup fails if either view is absent or of another type. unbind
 * clears both fields again.
 */
package com.evlalio.jch.enterprise.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlalio.jch.R;

public class EnterpriseIntroFragment_ViewBinding implements Unbinder {
  private EnterpriseIntroFragment target;

  @UiThread
  public EnterpriseIntroFragment_ViewBinding(EnterpriseIntroFragment target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvNoIntro = Utils.findRequiredViewAsType(source, R.id.tv_no_intro, "field 'tvNoIntro'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterpriseIntroFragment target = this.target;
    // unbind may run once only; a repeat call finds no target and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment stop holding the views after unbinding.
    target.tvContent = null;
    target.tvNoIntro = null;
  }
}
