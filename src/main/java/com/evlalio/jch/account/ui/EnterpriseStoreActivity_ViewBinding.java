/*
 * Connects the views of EnterpriseStoreActivity's layout to its fields and disconnects them again.
 * The one-argument constructor searches the activity window's decor view, while the two-argument
 * constructor accepts any root view. Each lookup goes through Utils.findRequiredViewAsType, which
 * requires the id to be present with the stated view class. unbind nulls every field so the views
 * can be released, and it is allowed to run only once.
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

public class EnterpriseStoreActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; a null here is what marks the bindings as already cleared.
     */
    private EnterpriseStoreActivity target;

    @UiThread
    public EnterpriseStoreActivity_ViewBinding(EnterpriseStoreActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EnterpriseStoreActivity_ViewBinding(EnterpriseStoreActivity target, View source) {
        this.target = target;

        target.ivNavLeft = Utils.findRequiredViewAsType(source, R.id.iv_nav_left, "field 'ivNavLeft'", ImageView.class);
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.ivNavRight = Utils.findRequiredViewAsType(source, R.id.iv_nav_right, "field 'ivNavRight'", ImageView.class);
        target.rvEnterpriseStore = Utils.findRequiredViewAsType(source, R.id.rc_enterprise_store, "field 'rvEnterpriseStore'", RecyclerView.class);
        target.llNetError = Utils.findRequiredViewAsType(source, R.id.ll_net_error, "field 'llNetError'", LinearLayout.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EnterpriseStoreActivity target = this.target;
        // A second unbind finds target already null and throws an IllegalStateException instead of
        // clearing anything again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivNavLeft = null;
        target.tvTitleName = null;
        target.ivNavRight = null;
        target.rvEnterpriseStore = null;
        target.llNetError = null;
        target.llEmpty = null;
        target.rlLoading = null;
    }
}
