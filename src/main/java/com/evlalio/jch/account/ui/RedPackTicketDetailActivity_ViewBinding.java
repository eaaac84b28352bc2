/*
 * Wires the views of RedPackTicketDetailActivity into its fields and clears them again. The
 * one-argument constructor searches the activity window's decor view, and the two-argument one
 * searches the given source tree, so the views must already be inflated there. Each lookup goes
 * through ButterKnife's findRequiredViewAsType, which throws if an id is missing or the view has
 * another type, naming the field in the message. unbind is meant to run once, when the activity is
 * torn down.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.evlalio.jch.R;

public class RedPackTicketDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here is what marks the bindings as already
   * cleared.
   */
  private RedPackTicketDetailActivity target;

  @UiThread
  public RedPackTicketDetailActivity_ViewBinding(RedPackTicketDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPackTicketDetailActivity_ViewBinding(RedPackTicketDetailActivity target, View source) {
    this.target = target;

    target.ivNavLeft = Utils.findRequiredViewAsType(source, R.id.iv_nav_left, "field 'ivNavLeft'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.ivNavRight = Utils.findRequiredViewAsType(source, R.id.iv_nav_right, "field 'ivNavRight'", ImageView.class);
    target.tvRedPackName = Utils.findRequiredViewAsType(source, R.id.tv_red_pack_name, "field 'tvRedPackName'", TextView.class);
    target.tvRedPackCondition = Utils.findRequiredViewAsType(source, R.id.tv_red_pack_condition, "field 'tvRedPackCondition'", TextView.class);
    target.tvRedPackMoney = Utils.findRequiredViewAsType(source, R.id.tv_red_pack_money, "field 'tvRedPackMoney'", TextView.class);
    target.rivLogo = Utils.findRequiredViewAsType(source, R.id.riv_logo, "field 'rivLogo'", RoundedImageView.class);
    target.tvRedPackEnterpriseName = Utils.findRequiredViewAsType(source, R.id.tv_red_pack_enterprise_name, "field 'tvRedPackEnterpriseName'", TextView.class);
    target.btUseNow = Utils.findRequiredViewAsType(source, R.id.bt_use_now, "field 'btUseNow'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPackTicketDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any repeated call stops at the
    // check above and never touches the activity again.
    this.target = null;

    target.ivNavLeft = null;
    target.tvTitleName = null;
    target.ivNavRight = null;
    target.tvRedPackName = null;
    target.tvRedPackCondition = null;
    target.tvRedPackMoney = null;
    target.rivLogo = null;
    target.tvRedPackEnterpriseName = null;
    target.btUseNow = null;
  }
}
