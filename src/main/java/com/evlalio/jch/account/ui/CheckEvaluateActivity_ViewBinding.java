/*
 * Connects each view field of CheckEvaluateActivity to the view with the matching id, and later
 * clears those fields. The one-argument constructor searches the activity's window decor view, and
 * the two-argument one searches any given root. unbind works once: it drops the target and nulls
 * every field so the activity no longer holds the views.
 */
package com.evlalio.jch.account.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlalio.jch.R;
import com.evlalio.jch.view.RatingBar;

public class CheckEvaluateActivity_ViewBinding implements Unbinder {
  private CheckEvaluateActivity target;

  @UiThread
  public CheckEvaluateActivity_ViewBinding(CheckEvaluateActivity target) {
    // The decor view covers the whole window, so every id in the content layout can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckEvaluateActivity_ViewBinding(CheckEvaluateActivity target, View source) {
    this.target = target;

    // Each lookup must find a view of the stated class. The quoted field text names the field in
    // the error raised when the view is missing or of another type.
    target.ivNavLeft = Utils.findRequiredViewAsType(source, R.id.iv_nav_left, "field 'ivNavLeft'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.ivNavRight = Utils.findRequiredViewAsType(source, R.id.iv_nav_right, "field 'ivNavRight'", ImageView.class);
    // rb_smile is cast to the app's own RatingBar, while the four category bars are cast to the
    // platform RatingBar, matching the field types.
    target.rb_smile = Utils.findRequiredViewAsType(source, R.id.rb_smile, "field 'rb_smile'", RatingBar.class);
    target.tv_evaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tv_evaluate'", TextView.class);
    target.rb_quality = Utils.findRequiredViewAsType(source, R.id.rb_quality, "field 'rb_quality'", android.widget.RatingBar.class);
    target.rb_efficiency = Utils.findRequiredViewAsType(source, R.id.rb_efficiency, "field 'rb_efficiency'", android.widget.RatingBar.class);
    target.rb_price = Utils.findRequiredViewAsType(source, R.id.rb_price, "field 'rb_price'", android.widget.RatingBar.class);
    target.rb_environment = Utils.findRequiredViewAsType(source, R.id.rb_environment, "field 'rb_environment'", android.widget.RatingBar.class);
    target.tv_checkevaluate = Utils.findRequiredViewAsType(source, R.id.tv_checkevaluate, "field 'tv_checkevaluate'", TextView.class);
    target.rvFeedbackPic = Utils.findRequiredViewAsType(source, R.id.rv_feedback_pic, "field 'rvFeedbackPic'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckEvaluateActivity target = this.target;
    // A second unbind finds the target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the state check above catches any later call.
    this.target = null;

    target.ivNavLeft = null;
    target.tvTitleName = null;
    target.ivNavRight = null;
    target.rb_smile = null;
    target.tv_evaluate = null;
    target.rb_quality = null;
    target.rb_efficiency = null;
    target.rb_price = null;
    target.rb_environment = null;
    target.tv_checkevaluate = null;
    target.rvFeedbackPic = null;
  }
}
