/*
 * Binds the appointment detail screen's ten view fields by ID and clears them on unbind. Every
 * lookup is required, so the layout set on AppointmentDetailActivity must contain each ID with a
 * matching view type, including the Space. unbind may run only once.
 */
package com.evlalio.jch.account.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlalio.jch.R;

public class AppointmentDetailActivity_ViewBinding implements Unbinder {
    private AppointmentDetailActivity target;

    @UiThread
    public AppointmentDetailActivity_ViewBinding(AppointmentDetailActivity target) {
        // The decor view is the search root, so the activity's content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppointmentDetailActivity_ViewBinding(AppointmentDetailActivity target, View source) {
        this.target = target;

        // Finds each view under source and casts it to the given class. The quoted field name
        // appears only in the failure message.
        target.ivNavLeft = Utils.findRequiredViewAsType(source, R.id.iv_nav_left, "field 'ivNavLeft'", ImageView.class);
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.ivNavRight = Utils.findRequiredViewAsType(source, R.id.iv_nav_right, "field 'ivNavRight'", ImageView.class);
        target.tvCarModel = Utils.findRequiredViewAsType(source, R.id.tv_car_model, "field 'tvCarModel'", TextView.class);
        target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
        target.tvOrderProject = Utils.findRequiredViewAsType(source, R.id.tv_order_project, "field 'tvOrderProject'", TextView.class);
        target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
        target.rvMsgPic = Utils.findRequiredViewAsType(source, R.id.rv_msg_pic, "field 'rvMsgPic'", RecyclerView.class);
        target.sSpace = Utils.findRequiredViewAsType(source, R.id.s_space, "field 'sSpace'", Space.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppointmentDetailActivity target = this.target;
        // Clearing target first means a repeated unbind throws rather than passing unnoticed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Mirrors the constructor field for field, so keep the two lists in step.
        target.ivNavLeft = null;
        target.tvTitleName = null;
        target.ivNavRight = null;
        target.tvCarModel = null;
        target.tvOrderTime = null;
        target.tvOrderProject = null;
        target.tvOrderState = null;
        target.tvMsg = null;
        target.rvMsgPic = null;
        target.sSpace = null;
    }
}
