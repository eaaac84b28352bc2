/*
 * Fills each @BindView field of OpinionFeedbackActivity by finding its view by id under a root
 * view and checking its type. unbind nulls the same fields again. findRequiredViewAsType fails
 * with an exception when a view is missing or of another type, so the layout must contain every
 * listed id.
 */
package com.evlalio.jch.account.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlalio.jch.R;

public class OpinionFeedbackActivity_ViewBinding implements Unbinder {
  private OpinionFeedbackActivity target;

  @UiThread
  public OpinionFeedbackActivity_ViewBinding(OpinionFeedbackActivity target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpinionFeedbackActivity_ViewBinding(OpinionFeedbackActivity target, View source) {
    this.target = target;

    target.ivNavLeft = Utils.findRequiredViewAsType(source, R.id.iv_nav_left, "field 'ivNavLeft'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.ivNavRight = Utils.findRequiredViewAsType(source, R.id.iv_nav_right, "field 'ivNavRight'", ImageView.class);
    target.etFeedbackContext = Utils.findRequiredViewAsType(source, R.id.et_feedback_context, "field 'etFeedbackContext'", EditText.class);
    target.tvTextLength = Utils.findRequiredViewAsType(source, R.id.tv_text_length, "field 'tvTextLength'", TextView.class);
    target.rvFeedbackPic = Utils.findRequiredViewAsType(source, R.id.rv_feedback_pic, "field 'rvFeedbackPic'", RecyclerView.class);
    target.tvPicAddNum = Utils.findRequiredViewAsType(source, R.id.tv_pic_add_num, "field 'tvPicAddNum'", TextView.class);
    target.btSubmit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'btSubmit'", Button.class);
    target.etContactWay = Utils.findRequiredViewAsType(source, R.id.et_contact_way, "field 'etContactWay'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpinionFeedbackActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The reference is cleared before the fields, so this binding holds no reference to the
    // activity afterwards.
    this.target = null;

    target.ivNavLeft = null;
    target.tvTitleName = null;
    target.ivNavRight = null;
    target.etFeedbackContext = null;
    target.tvTextLength = null;
    target.rvFeedbackPic = null;
    target.tvPicAddNum = null;
    target.btSubmit = null;
    target.etContactWay = null;
  }
}
