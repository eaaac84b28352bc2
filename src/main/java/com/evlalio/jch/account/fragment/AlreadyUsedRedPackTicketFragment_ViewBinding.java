/*
 * Connects AlreadyUsedRedPackTicketFragment to its inflated view. The constructor looks up
 * rv_content in source and assigns it to rvContent, and unbind nulls the field again. Each
 * instance can unbind only once.
 */
package com.evlalio.jch.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlalio.jch.R;

public class AlreadyUsedRedPackTicketFragment_ViewBinding implements Unbinder {
  private AlreadyUsedRedPackTicketFragment target;

  @UiThread
  public AlreadyUsedRedPackTicketFragment_ViewBinding(AlreadyUsedRedPackTicketFragment target,
      View source) {
    this.target = target;

    // Throws through Butter Knife if rv_content is absent or not a RecyclerView, and the quoted
    // field name is used in that message.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlreadyUsedRedPackTicketFragment target = this.target;
    // Target is set to null on the first unbind, so a repeat call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
  }
}
