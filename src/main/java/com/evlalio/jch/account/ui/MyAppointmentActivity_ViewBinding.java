/*
 * Binds and releases the seven view fields of MyAppointmentActivity. The constructor looks up each
 * id in the given root view and stores the cast view in the matching field, and unbind later sets
 * every one of those fields to null. Binding must happen after the activity's layout is set,
 * because each lookup is required and fails when its id is missing or holds a view of another
 * type.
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

public class MyAppointmentActivity_ViewBinding implements Unbinder {
    private MyAppointmentActivity target;

    @UiThread
    public MyAppointmentActivity_ViewBinding(MyAppointmentActivity target) {
        // When no root view is given, the search runs in the window's decor view, which holds the
        // whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyAppointmentActivity_ViewBinding(MyAppointmentActivity target, View source) {
        this.target = target;

        target.ivNavLeft = Utils.findRequiredViewAsType(source, R.id.iv_nav_left, "field 'ivNavLeft'", ImageView.class);
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.ivNavRight = Utils.findRequiredViewAsType(source, R.id.iv_nav_right, "field 'ivNavRight'", ImageView.class);
        target.rvMyAppointment = Utils.findRequiredViewAsType(source, R.id.rv_my_appointment, "field 'rvMyAppointment'", RecyclerView.class);
        target.llNetError = Utils.findRequiredViewAsType(source, R.id.ll_net_error, "field 'llNetError'", LinearLayout.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyAppointmentActivity target = this.target;
        // Clearing target before the fields makes the binding single-use, so a second unbind
        // throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivNavLeft = null;
        target.tvTitleName = null;
        target.ivNavRight = null;
        target.rvMyAppointment = null;
        target.llNetError = null;
        target.llEmpty = null;
        target.rlLoading = null;
    }
}
