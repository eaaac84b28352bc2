/*
 * Binds CarBindActivity's seven view fields by required ID lookups from a root view, and nulls
 * them on unbind. The fields are the title bar, the plate and frame-code inputs, the help icon and
 * the bind button. A missing or mistyped view stops construction with an exception naming the
 * field, and unbind throws if called a second time.
 */
package com.evlalio.jch.account.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlalio.jch.R;

public class CarBindActivity_ViewBinding implements Unbinder {
    private CarBindActivity target;

    @UiThread
    public CarBindActivity_ViewBinding(CarBindActivity target) {
        // Uses the decor view as the root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CarBindActivity_ViewBinding(CarBindActivity target, View source) {
        this.target = target;

        target.ivNavLeft = Utils.findRequiredViewAsType(source, R.id.iv_nav_left, "field 'ivNavLeft'", ImageView.class);
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.ivNavRight = Utils.findRequiredViewAsType(source, R.id.iv_nav_right, "field 'ivNavRight'", ImageView.class);
        target.etCarNo = Utils.findRequiredViewAsType(source, R.id.et_car_no, "field 'etCarNo'", EditText.class);
        target.etCarFrameCode = Utils.findRequiredViewAsType(source, R.id.et_car_frame_code, "field 'etCarFrameCode'", EditText.class);
        target.ivVinMoreInfo = Utils.findRequiredViewAsType(source, R.id.iv_vin_more_info, "field 'ivVinMoreInfo'", ImageView.class);
        target.btBindNow = Utils.findRequiredViewAsType(source, R.id.bt_bind_now, "field 'btBindNow'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarBindActivity target = this.target;
        // Clearing target first is what makes a repeated unbind fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Must list the same fields as the constructor.
        target.ivNavLeft = null;
        target.tvTitleName = null;
        target.ivNavRight = null;
        target.etCarNo = null;
        target.etCarFrameCode = null;
        target.ivVinMoreInfo = null;
        target.btBindNow = null;
    }
}
