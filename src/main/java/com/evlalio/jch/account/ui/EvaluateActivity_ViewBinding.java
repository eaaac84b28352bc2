/*
 * Looks up the evaluation screen's views with ButterKnife, assigns them into EvaluateActivity's
 * fields, and clears those fields again on unbind. The one-argument constructor searches the
 * activity's whole window, and the two-argument one searches any given root view. Both must run on
 * the UI thread. Each lookup throws an IllegalStateException naming the field if the id is missing
 * or the view has a different type.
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
import com.evlalio.jch.view.RatingBar;

public class EvaluateActivity_ViewBinding implements Unbinder {
    /**
     * Held only while the views are bound; unbind sets it back to null, which is how a second
     * unbind call is detected.
     */
    private EvaluateActivity target;

    @UiThread
    public EvaluateActivity_ViewBinding(EvaluateActivity target) {
        // Delegates with the decor view so every view in the activity's layout, the title bar
        // included, can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EvaluateActivity_ViewBinding(EvaluateActivity target, View source) {
        this.target = target;

        target.ivNavLeft = Utils.findRequiredViewAsType(source, R.id.iv_nav_left, "field 'ivNavLeft'", ImageView.class);
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.ivNavRight = Utils.findRequiredViewAsType(source, R.id.iv_nav_right, "field 'ivNavRight'", ImageView.class);
        // The smile rating uses the app's own RatingBar class imported above, while the four
        // ratings below use the framework widget, which is why those name the class with its full
        // package.
        target.rb_smile = Utils.findRequiredViewAsType(source, R.id.rb_smile, "field 'rb_smile'", RatingBar.class);
        target.tv_evaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tv_evaluate'", TextView.class);
        target.rb_quality = Utils.findRequiredViewAsType(source, R.id.rb_quality, "field 'rb_quality'", android.widget.RatingBar.class);
        target.rb_efficiency = Utils.findRequiredViewAsType(source, R.id.rb_efficiency, "field 'rb_efficiency'", android.widget.RatingBar.class);
        target.rb_price = Utils.findRequiredViewAsType(source, R.id.rb_price, "field 'rb_price'", android.widget.RatingBar.class);
        target.rb_environment = Utils.findRequiredViewAsType(source, R.id.rb_environment, "field 'rb_environment'", android.widget.RatingBar.class);
        target.et_evaluate = Utils.findRequiredViewAsType(source, R.id.et_evaluate, "field 'et_evaluate'", EditText.class);
        target.tvTextLength = Utils.findRequiredViewAsType(source, R.id.tv_text_length, "field 'tvTextLength'", TextView.class);
        target.rvFeedbackPic = Utils.findRequiredViewAsType(source, R.id.rv_feedback_pic, "field 'rvFeedbackPic'", RecyclerView.class);
        target.bt_submit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'bt_submit'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EvaluateActivity target = this.target;
        // Unbind may run only once; a second call throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to its views so the old view tree can
        // be freed.
        target.ivNavLeft = null;
        target.tvTitleName = null;
        target.ivNavRight = null;
        target.rb_smile = null;
        target.tv_evaluate = null;
        target.rb_quality = null;
        target.rb_efficiency = null;
        target.rb_price = null;
        target.rb_environment = null;
        target.et_evaluate = null;
        target.tvTextLength = null;
        target.rvFeedbackPic = null;
        target.bt_submit = null;
    }
}
