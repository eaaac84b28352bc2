/*
 * Butter Knife binding for CarSearchActivity. The constructor assigns each @BindView field from
 * the source view by id and fails if a view is missing or has the wrong type. unbind nulls those
 * fields and the stored target, and rejects a second call.
 */
package com.evlalio.jch.account.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.evlalio.jch.R;

public class CarSearchActivity_ViewBinding implements Unbinder {
    private CarSearchActivity target;

    @UiThread
    public CarSearchActivity_ViewBinding(CarSearchActivity target) {
        // Binds against the activity's decor view, so the whole window's hierarchy is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CarSearchActivity_ViewBinding(CarSearchActivity target, View source) {
        this.target = target;

        // Each id must exist in the inflated layout with the given class; the quoted field name is
        // used only in the failure message.
        target.ivNavLeft = Utils.findRequiredViewAsType(source, R.id.iv_nav_left, "field 'ivNavLeft'", ImageView.class);
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.ivNavRight = Utils.findRequiredViewAsType(source, R.id.iv_nav_right, "field 'ivNavRight'", ImageView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.tvDialog = Utils.findRequiredViewAsType(source, R.id.tv_dialog, "field 'tvDialog'", TextView.class);
        target.rvAllCar = Utils.findRequiredViewAsType(source, R.id.rv_all_car, "field 'rvAllCar'", RecyclerView.class);
        target.sbCar = Utils.findRequiredViewAsType(source, R.id.sb_car, "field 'sbCar'", IndexBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarSearchActivity target = this.target;
        // Clearing target first makes any later unbind call fail with this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivNavLeft = null;
        target.tvTitleName = null;
        target.ivNavRight = null;
        target.etSearch = null;
        target.tvCancel = null;
        target.tvDialog = null;
        target.rvAllCar = null;
        target.sbCar = null;
    }
}
