/*
 * Links each @BindView field of UserInfoActivity to its view and clears those links again. The
 * one-argument constructor searches the activity window's decor view; the two-argument one takes
 * any root view and assigns each field by id. unbind sets every field to null, along with the
 * stored target.
 */
package com.evlalio.jch.account.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.evlalio.jch.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
    private UserInfoActivity target;

    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        // The decor view covers the whole window, so ids in the content layout can be found from
        // it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view has a different class; the quoted name is used
        // in that message.
        target.ivNavLeft = Utils.findRequiredViewAsType(source, R.id.iv_nav_left, "field 'ivNavLeft'", ImageView.class);
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.ivNavRight = Utils.findRequiredViewAsType(source, R.id.iv_nav_right, "field 'ivNavRight'", ImageView.class);
        target.tvNavRight = Utils.findRequiredViewAsType(source, R.id.tv_nav_right, "field 'tvNavRight'", TextView.class);
        target.rivHeadPic = Utils.findRequiredViewAsType(source, R.id.riv_headPic, "field 'rivHeadPic'", RoundedImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.clName = Utils.findRequiredViewAsType(source, R.id.cl_name, "field 'clName'", ConstraintLayout.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.clBindPhone = Utils.findRequiredViewAsType(source, R.id.cl_bind_phone, "field 'clBindPhone'", ConstraintLayout.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        target.clSex = Utils.findRequiredViewAsType(source, R.id.cl_sex, "field 'clSex'", ConstraintLayout.class);
        target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
        target.clArea = Utils.findRequiredViewAsType(source, R.id.cl_area, "field 'clArea'", ConstraintLayout.class);
        target.clHeadInfo = Utils.findRequiredViewAsType(source, R.id.cl_head_info, "field 'clHeadInfo'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserInfoActivity target = this.target;
        // A second call to unbind fails here, because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a repeated unbind fails at once instead of
        // clearing fields again.
        this.target = null;

        target.ivNavLeft = null;
        target.tvTitleName = null;
        target.ivNavRight = null;
        target.tvNavRight = null;
        target.rivHeadPic = null;
        target.tvName = null;
        target.clName = null;
        target.tvPhone = null;
        target.clBindPhone = null;
        target.tvSex = null;
        target.clSex = null;
        target.tvArea = null;
        target.clArea = null;
        target.clHeadInfo = null;
    }
}
