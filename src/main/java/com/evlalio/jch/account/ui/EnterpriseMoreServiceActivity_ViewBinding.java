/*
 * Connects the more-service activity to its layout by looking up seven views by id and storing
 * them in the activity's fields. unbind() clears those fields. The target field is non-null only
 * between construction and the first unbind().
 */
package com.evlalio.jch.account.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlalio.jch.R;

public class EnterpriseMoreServiceActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null after unbind(), and a second unbind() then throws.
   */
  private EnterpriseMoreServiceActivity target;

  @UiThread
  public EnterpriseMoreServiceActivity_ViewBinding(EnterpriseMoreServiceActivity target) {
    // Searches the whole window's decor view, so the content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseMoreServiceActivity_ViewBinding(EnterpriseMoreServiceActivity target,
      View source) {
    this.target = target;

    // A missing id or a view of another class throws, naming the quoted field. Both RecyclerView
    // ids and both LinearLayout ids therefore have to be present in the layout.
    target.ivNavLeft = Utils.findRequiredViewAsType(source, R.id.iv_nav_left, "field 'ivNavLeft'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.ivNavRight = Utils.findRequiredViewAsType(source, R.id.iv_nav_right, "field 'ivNavRight'", ImageView.class);
    target.rvLeftServiceCategory = Utils.findRequiredViewAsType(source, R.id.rv_left_service_category, "field 'rvLeftServiceCategory'", RecyclerView.class);
    target.rvRightServiceCategory = Utils.findRequiredViewAsType(source, R.id.rv_right_service_category, "field 'rvRightServiceCategory'", RecyclerView.class);
    target.llNetError = Utils.findRequiredViewAsType(source, R.id.ll_net_error, "field 'llNetError'", LinearLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterpriseMoreServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer refers to the activity.
    this.target = null;

    // Nulling the fields releases the views; using them in the activity afterwards causes a
    // NullPointerException.
    target.ivNavLeft = null;
    target.tvTitleName = null;
    target.ivNavRight = null;
    target.rvLeftServiceCategory = null;
    target.rvRightServiceCategory = null;
    target.llNetError = null;
    target.llEmpty = null;
  }
}
