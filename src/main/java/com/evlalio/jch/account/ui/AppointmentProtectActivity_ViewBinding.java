/*
 * Binds sixteen view fields of the protect-appointment screen and nulls them on unbind. The fields
 * include a DiscreteScrollView, two RecyclerViews and a button. Lookups run from the given root
 * view and are all required, so a missing ID or a wrong view type stops construction with an
 * exception naming the field. Construction must follow setting the layout, and unbind may be
 * called only once.
 */
package com.evlalio.jch.account.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.evlalio.jch.R;

public class AppointmentProtectActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, and that null is the check for a second call.
     */
    private AppointmentProtectActivity target;

    @UiThread
    public AppointmentProtectActivity_ViewBinding(AppointmentProtectActivity target) {
        // Uses the window's decor view, which contains the activity's content view, as the lookup
        // root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppointmentProtectActivity_ViewBinding(AppointmentProtectActivity target, View source) {
        this.target = target;

        target.ivNavLeft = Utils.findRequiredViewAsType(source, R.id.iv_nav_left, "field 'ivNavLeft'", ImageView.class);
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.ivNavRight = Utils.findRequiredViewAsType(source, R.id.iv_nav_right, "field 'ivNavRight'", ImageView.class);
        target.tvNavRight = Utils.findRequiredViewAsType(source, R.id.tv_nav_right, "field 'tvNavRight'", TextView.class);
        // DiscreteScrollView comes from a library, so the layout must declare that exact class
        // under this ID for the cast to succeed.
        target.dsvCar = Utils.findRequiredViewAsType(source, R.id.dsv_car, "field 'dsvCar'", DiscreteScrollView.class);
        target.tvAppointmentDate = Utils.findRequiredViewAsType(source, R.id.tv_appointment_date, "field 'tvAppointmentDate'", TextView.class);
        target.ivAppointmentDate = Utils.findRequiredViewAsType(source, R.id.iv_appointment_date, "field 'ivAppointmentDate'", ImageView.class);
        target.tvAppointmentTime = Utils.findRequiredViewAsType(source, R.id.tv_appointment_time, "field 'tvAppointmentTime'", TextView.class);
        target.etAppointmentPhone = Utils.findRequiredViewAsType(source, R.id.et_appointment_phone, "field 'etAppointmentPhone'", EditText.class);
        // Two separate RecyclerViews are bound, here and further down, and each ID must map to its
        // own view.
        target.rvServiceCategory = Utils.findRequiredViewAsType(source, R.id.rv_service_category, "field 'rvServiceCategory'", RecyclerView.class);
        target.btBookRightNow = Utils.findRequiredViewAsType(source, R.id.bt_book_right_now, "field 'btBookRightNow'", Button.class);
        target.clAppointmentTimeInfo = Utils.findRequiredViewAsType(source, R.id.cl_appointment_time_info, "field 'clAppointmentTimeInfo'", ConstraintLayout.class);
        target.etFeedbackContext = Utils.findRequiredViewAsType(source, R.id.et_feedback_context, "field 'etFeedbackContext'", EditText.class);
        target.tvTextLength = Utils.findRequiredViewAsType(source, R.id.tv_text_length, "field 'tvTextLength'", TextView.class);
        target.rvFeedbackPic = Utils.findRequiredViewAsType(source, R.id.rv_feedback_pic, "field 'rvFeedbackPic'", RecyclerView.class);
        target.tvPicAddNum = Utils.findRequiredViewAsType(source, R.id.tv_pic_add_num, "field 'tvPicAddNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppointmentProtectActivity target = this.target;
        // Reads and then clears target so that calling unbind twice throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Lists the same fields as the constructor, in the same order. Adding a binding means
        // adding its null here too.
        target.ivNavLeft = null;
        target.tvTitleName = null;
        target.ivNavRight = null;
        target.tvNavRight = null;
        target.dsvCar = null;
        target.tvAppointmentDate = null;
        target.ivAppointmentDate = null;
        target.tvAppointmentTime = null;
        target.etAppointmentPhone = null;
        target.rvServiceCategory = null;
        target.btBookRightNow = null;
        target.clAppointmentTimeInfo = null;
        target.etFeedbackContext = null;
        target.tvTextLength = null;
        target.rvFeedbackPic = null;
        target.tvPicAddNum = null;
    }
}
