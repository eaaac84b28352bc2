/*
 * Binds the login screen's nine views into LoginActivity's fields with ButterKnife and releases
 * them on unbind. The one-argument constructor searches the activity's decor view. Each lookup
 * checks that the id exists and has the stated type, and otherwise throws an IllegalStateException
 * naming the field.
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

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; it is null after unbind, which is how a second unbind is caught.
     */
    private LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // These lookups are in a different order from the activity's fields, which has no effect
        // because each one depends only on its own id.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        target.btLogin = Utils.findRequiredViewAsType(source, R.id.bt_login, "field 'btLogin'", Button.class);
        target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
        target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
        target.ivNavLeft = Utils.findRequiredViewAsType(source, R.id.iv_nav_left, "field 'ivNavLeft'", ImageView.class);
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.ivNavRight = Utils.findRequiredViewAsType(source, R.id.iv_nav_right, "field 'ivNavRight'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws rather than clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field bound above so the activity no longer holds its views once it is
        // unbound.
        target.etPhone = null;
        target.etCode = null;
        target.tvGetCode = null;
        target.btLogin = null;
        target.ivCheck = null;
        target.tvAgreement = null;
        target.ivNavLeft = null;
        target.tvTitleName = null;
        target.ivNavRight = null;
    }
}
