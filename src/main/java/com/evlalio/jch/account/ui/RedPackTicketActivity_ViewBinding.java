/*
 * Fills RedPackTicketActivity's five @BindView fields by finding each id under a root view and
 * checking its type, and unbind nulls them again. A missing id or a mismatched view type raises an
 * exception while binding, so the layout must contain all five.
 */
package com.evlalio.jch.account.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlalio.jch.R;

public class RedPackTicketActivity_ViewBinding implements Unbinder {
  private RedPackTicketActivity target;

  @UiThread
  public RedPackTicketActivity_ViewBinding(RedPackTicketActivity target) {
    // The one-argument constructor searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPackTicketActivity_ViewBinding(RedPackTicketActivity target, View source) {
    this.target = target;

    target.ivNavLeft = Utils.findRequiredViewAsType(source, R.id.iv_nav_left, "field 'ivNavLeft'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.ivNavRight = Utils.findRequiredViewAsType(source, R.id.iv_nav_right, "field 'ivNavRight'", ImageView.class);
    target.tlRedPack = Utils.findRequiredViewAsType(source, R.id.tl_red_pack, "field 'tlRedPack'", TabLayout.class);
    target.vpRedPack = Utils.findRequiredViewAsType(source, R.id.vp_red_pack, "field 'vpRedPack'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPackTicketActivity target = this.target;
    // unbind works once; after target is cleared, a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing target first leaves this binding without a reference to the activity.
    this.target = null;

    target.ivNavLeft = null;
    target.tvTitleName = null;
    target.ivNavRight = null;
    target.tlRedPack = null;
    target.vpRedPack = null;
  }
}
