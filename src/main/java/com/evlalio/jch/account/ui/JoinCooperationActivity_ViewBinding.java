/*
 * Finds JoinCooperationActivity's three title-bar views and its WebView by id with ButterKnife and
 * assigns them to the activity's fields. Unbind nulls the same four fields and throws if it is
 * called a second time.
 */
package com.evlalio.jch.account.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlalio.jch.R;

public class JoinCooperationActivity_ViewBinding implements Unbinder {
    private JoinCooperationActivity target;

    @UiThread
    public JoinCooperationActivity_ViewBinding(JoinCooperationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JoinCooperationActivity_ViewBinding(JoinCooperationActivity target, View source) {
        this.target = target;

        target.ivNavLeft = Utils.findRequiredViewAsType(source, R.id.iv_nav_left, "field 'ivNavLeft'", ImageView.class);
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.ivNavRight = Utils.findRequiredViewAsType(source, R.id.iv_nav_right, "field 'ivNavRight'", ImageView.class);
        // The WebView must exist in the layout with this id and type, or binding throws an
        // IllegalStateException naming wvAboutUs.
        target.wvAboutUs = Utils.findRequiredViewAsType(source, R.id.wv_about_us, "field 'wvAboutUs'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JoinCooperationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivNavLeft = null;
        target.tvTitleName = null;
        target.ivNavRight = null;
        // Only the field is cleared here; the WebView itself is destroyed in the activity's
        // onDestroy.
        target.wvAboutUs = null;
    }
}
