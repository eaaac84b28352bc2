/*
 * Wires the check-appointment screen's seventeen view fields to views found by ID, and clears them
 * again on unbind. Every lookup is required, so a missing ID or a view of another type ends
 * construction with an exception that names the field. The constructor must therefore run after
 * the activity's layout is set. unbind nulls each field so the activity keeps no view references,
 * and it may be called only once per binding.
 */
package com.evlalio.jch.account.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.evlalio.jch.R;

public class AppointmentCheckActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields get filled. unbind sets this to null, and that null is how a
     * second unbind is detected.
     */
    private AppointmentCheckActivity target;

    @UiThread
    public AppointmentCheckActivity_ViewBinding(AppointmentCheckActivity target) {
        // Searches from the window's decor view, so any ID in the activity's content view is
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppointmentCheckActivity_ViewBinding(AppointmentCheckActivity target, View source) {
        this.target = target;

        // Each call finds the view under source by ID and casts it to the given class. The quoted
        // field name is used only in the error message when the lookup or the cast fails.
        target.ivNavLeft = Utils.findRequiredViewAsType(source, R.id.iv_nav_left, "field 'ivNavLeft'", ImageView.class);
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.ivNavRight = Utils.findRequiredViewAsType(source, R.id.iv_nav_right, "field 'ivNavRight'", ImageView.class);
        target.tvNavRight = Utils.findRequiredViewAsType(source, R.id.tv_nav_right, "field 'tvNavRight'", TextView.class);
        target.tvCarBrand = Utils.findRequiredViewAsType(source, R.id.tv_car_brand, "field 'tvCarBrand'", TextView.class);
        target.clCarBrandInfo = Utils.findRequiredViewAsType(source, R.id.cl_car_brand_info, "field 'clCarBrandInfo'", ConstraintLayout.class);
        target.tvCarMode = Utils.findRequiredViewAsType(source, R.id.tv_car_mode, "field 'tvCarMode'", TextView.class);
        target.tvAppointmentDate = Utils.findRequiredViewAsType(source, R.id.tv_appointment_date, "field 'tvAppointmentDate'", TextView.class);
        target.ivAppointmentDate = Utils.findRequiredViewAsType(source, R.id.iv_appointment_date, "field 'ivAppointmentDate'", ImageView.class);
        target.tvAppointmentTime = Utils.findRequiredViewAsType(source, R.id.tv_appointment_time, "field 'tvAppointmentTime'", TextView.class);
        target.clAppointmentTimeInfo = Utils.findRequiredViewAsType(source, R.id.cl_appointment_time_info, "field 'clAppointmentTimeInfo'", ConstraintLayout.class);
        target.etAppointmentPhone = Utils.findRequiredViewAsType(source, R.id.et_appointment_phone, "field 'etAppointmentPhone'", EditText.class);
        target.etFeedbackContext = Utils.findRequiredViewAsType(source, R.id.et_feedback_context, "field 'etFeedbackContext'", EditText.class);
        target.tvTextLength = Utils.findRequiredViewAsType(source, R.id.tv_text_length, "field 'tvTextLength'", TextView.class);
        target.rvFeedbackPic = Utils.findRequiredViewAsType(source, R.id.rv_feedback_pic, "field 'rvFeedbackPic'", RecyclerView.class);
        target.tvPicAddNum = Utils.findRequiredViewAsType(source, R.id.tv_pic_add_num, "field 'tvPicAddNum'", TextView.class);
        // ExpandableTextView comes from a library, so the layout must declare that exact class
        // under this ID or the cast fails.
        target.expand_text_view = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'expand_text_view'", ExpandableTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppointmentCheckActivity target = this.target;
        // Reading and then clearing target up front makes a repeated call throw
        // IllegalStateException instead of nulling the fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field set in the constructor is nulled here. A binding added to one list must be
        // added to the other.
        target.ivNavLeft = null;
        target.tvTitleName = null;
        target.ivNavRight = null;
        target.tvNavRight = null;
        target.tvCarBrand = null;
        target.clCarBrandInfo = null;
        target.tvCarMode = null;
        target.tvAppointmentDate = null;
        target.ivAppointmentDate = null;
        target.tvAppointmentTime = null;
        target.clAppointmentTimeInfo = null;
        target.etAppointmentPhone = null;
        target.etFeedbackContext = null;
        target.tvTextLength = null;
        target.rvFeedbackPic = null;
        target.tvPicAddNum = null;
        target.expand_text_view = null;
    }
}
