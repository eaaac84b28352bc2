/*
 * Links EnterpriseCommentFragment's rvComment and tvNoComment fields to views looked up by id in
 * the given source view. The lookup fails if either view is missing or has the wrong type. unbind
 * sets both fields back to null.
 */
package com.evlalio.jch.enterprise.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlalio.jch.R;

public class EnterpriseCommentFragment_ViewBinding implements Unbinder {
  private EnterpriseCommentFragment target;

  @UiThread
  public EnterpriseCommentFragment_ViewBinding(EnterpriseCommentFragment target, View source) {
    this.target = target;

    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.tvNoComment = Utils.findRequiredViewAsType(source, R.id.tv_no_comment, "field 'tvNoComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterpriseCommentFragment target = this.target;
    // Bindings can be cleared once; a second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields, so this binding stops referring to the fragment.
    this.target = null;

    target.rvComment = null;
    target.tvNoComment = null;
  }
}
