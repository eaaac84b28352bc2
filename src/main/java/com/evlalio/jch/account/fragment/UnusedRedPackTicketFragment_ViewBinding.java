/*
 * Connects UnusedRedPackTicketFragment to its inflated view. The constructor finds rv_content in
 * source and sets rvContent, and unbind clears it. Each binding can unbind once.
 */
package com.evlalio.jch.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlalio.jch.R;

public class UnusedRedPackTicketFragment_ViewBinding implements Unbinder {
  private UnusedRedPackTicketFragment target;

  @UiThread
  public UnusedRedPackTicketFragment_ViewBinding(UnusedRedPackTicketFragment target,
      View source) {
    this.target = target;

    // Butter Knife throws here if rv_content is missing or not a RecyclerView, naming the field in
    // the error.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnusedRedPackTicketFragment target = this.target;
    // After the first unbind target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
  }
}
