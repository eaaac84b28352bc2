/*
 * Wires the six views that RepairCommentDetailActivity declares with @BindView into its fields and
 * clears them again. The one-argument constructor searches the activity window's decor view, and
 * the other searches the given source tree. ButterKnife's findRequiredViewAsType throws if an id
 * is absent or the view has another type. The header's text views and nested list are not bound
 * here, because the activity finds them in its inflated header. unbind may run once: it drops the
 * target, then nulls each field, and a second call throws IllegalStateException.
 */
package com.evlalio.jch.account.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlalio.jch.R;

public class RepairCommentDetailActivity_ViewBinding implements Unbinder {
  private RepairCommentDetailActivity target;

  @UiThread
  public RepairCommentDetailActivity_ViewBinding(RepairCommentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairCommentDetailActivity_ViewBinding(RepairCommentDetailActivity target, View source) {
    this.target = target;

    target.ivNavLeft = Utils.findRequiredViewAsType(source, R.id.iv_nav_left, "field 'ivNavLeft'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.ivNavRight = Utils.findRequiredViewAsType(source, R.id.iv_nav_right, "field 'ivNavRight'", ImageView.class);
    target.rvRepairDetail = Utils.findRequiredViewAsType(source, R.id.rv_repair_detail, "field 'rvRepairDetail'", RecyclerView.class);
    target.btComment = Utils.findRequiredViewAsType(source, R.id.bt_comment, "field 'btComment'", Button.class);
    target.clTitleRoot = Utils.findRequiredViewAsType(source, R.id.cl_title_root, "field 'clTitleRoot'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairCommentDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNavLeft = null;
    target.tvTitleName = null;
    target.ivNavRight = null;
    target.rvRepairDetail = null;
    target.btComment = null;
    target.clTitleRoot = null;
  }
}
