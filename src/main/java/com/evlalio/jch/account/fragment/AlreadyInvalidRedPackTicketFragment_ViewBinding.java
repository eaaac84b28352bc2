/*
 * Connects AlreadyInvalidRedPackTicketFragment to its inflated view. The constructor finds
 * rv_content in source and stores it in the fragment's rvContent, and unbind later clears that
 * field. Each binding can be unbound once.
 */
package com.evlalio.jch.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlalio.jch.R;

public class AlreadyInvalidRedPackTicketFragment_ViewBinding implements Unbinder {
  private AlreadyInvalidRedPackTicketFragment target;

  @UiThread
  public AlreadyInvalidRedPackTicketFragment_ViewBinding(AlreadyInvalidRedPackTicketFragment target,
      View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the view is missing or is not a
    // RecyclerView, and the quoted field name appears in that error.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlreadyInvalidRedPackTicketFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
  }
}
