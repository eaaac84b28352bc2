/*
 * Wires the nine views that RepairCommentActivity reads into its fields and clears them again.
 * Called with only the activity, it searches the window's decor view; given a source view, it
 * searches that tree instead. Each lookup uses ButterKnife's findRequiredViewAsType, which throws
 * when the id is absent or the view is not of the field's type, so the searched tree must hold all
 * nine ids. unbind works once: the first call drops the target and nulls every field, and any
 * later call throws IllegalStateException.
 */
package com.evlalio.jch.account.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlalio.jch.R;

public class RepairCommentActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null here marks the bindings as cleared.
   */
  private RepairCommentActivity target;

  @UiThread
  public RepairCommentActivity_ViewBinding(RepairCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairCommentActivity_ViewBinding(RepairCommentActivity target, View source) {
    this.target = target;

    target.ivNavLeft = Utils.findRequiredViewAsType(source, R.id.iv_nav_left, "field 'ivNavLeft'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.ivNavRight = Utils.findRequiredViewAsType(source, R.id.iv_nav_right, "field 'ivNavRight'", ImageView.class);
    target.rv_maintenance_evaluation = Utils.findRequiredViewAsType(source, R.id.rv_maintenance_evaluation, "field 'rv_maintenance_evaluation'", RecyclerView.class);
    target.llNetError = Utils.findRequiredViewAsType(source, R.id.ll_net_error, "field 'llNetError'", LinearLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.llEmpty2 = Utils.findRequiredViewAsType(source, R.id.ll_empty2, "field 'llEmpty2'", LinearLayout.class);
    target.tv_go = Utils.findRequiredViewAsType(source, R.id.tv_go, "field 'tv_go'", TextView.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNavLeft = null;
    target.tvTitleName = null;
    target.ivNavRight = null;
    target.rv_maintenance_evaluation = null;
    target.llNetError = null;
    target.llEmpty = null;
    target.llEmpty2 = null;
    target.tv_go = null;
    target.rlLoading = null;
  }
}
