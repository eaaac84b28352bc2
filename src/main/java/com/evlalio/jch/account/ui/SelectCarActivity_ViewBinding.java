/*
 * Finds each of the activity's eight views by id under a root view and stores it in the matching
 * field, then clears those fields on unbind. If a view is absent or has the wrong type,
 * findRequiredViewAsType is given a field description for its error. unbind sets every field and
 * the stored target to null.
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

import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.evlalio.jch.R;

public class SelectCarActivity_ViewBinding implements Unbinder {
    private SelectCarActivity target;

    @UiThread
    public SelectCarActivity_ViewBinding(SelectCarActivity target) {
        // Uses the window's decor view as the root, so any view in the content layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectCarActivity_ViewBinding(SelectCarActivity target, View source) {
        this.target = target;

        // Each lookup casts the found view to the declared type of its field.
        target.ivNavLeft = Utils.findRequiredViewAsType(source, R.id.iv_nav_left, "field 'ivNavLeft'", ImageView.class);
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.ivNavRight = Utils.findRequiredViewAsType(source, R.id.iv_nav_right, "field 'ivNavRight'", ImageView.class);
        target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
        target.tvDialog = Utils.findRequiredViewAsType(source, R.id.tv_dialog, "field 'tvDialog'", TextView.class);
        target.viewError = Utils.findRequiredViewAsType(source, R.id.view_error, "field 'viewError'", LinearLayout.class);
        target.rvAllCar = Utils.findRequiredViewAsType(source, R.id.rv_all_car, "field 'rvAllCar'", RecyclerView.class);
        target.sbCar = Utils.findRequiredViewAsType(source, R.id.sb_car, "field 'sbCar'", IndexBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectCarActivity target = this.target;
        // A null target means unbind has already run, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivNavLeft = null;
        target.tvTitleName = null;
        target.ivNavRight = null;
        target.rlSearch = null;
        target.tvDialog = null;
        target.viewError = null;
        target.rvAllCar = null;
        target.sbCar = null;
    }
}
