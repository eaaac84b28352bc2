/*
 * Shows the currently bound phone number, passed in the "phone" extra, and lets the user start
 * UpdateBindPhoneActivity to change it. Request code 300 links the button launch to
 * onActivityResult. When that screen returns RESULT_OK, a BindPhoneSuccessEvent is posted on the
 * default EventBus and this screen closes; any other result leaves it open.
 */
package com.evlalio.jch.account.ui;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.evlalio.jch.R;
import com.evlalio.jch.base.BaseProgressActivity;
import com.evlalio.jch.event.BindPhoneSuccessEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：绑定的电话
 */

public class CurrentBindPhoneActivity extends BaseProgressActivity {
    @BindView(R.id.iv_nav_left)
    ImageView ivNavLeft;
    @BindView(R.id.iv_nav_right)
    ImageView ivNavRight;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.bt_update)
    Button btUpdate;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_current_bind_phone;
    }

    @Override
    protected void initViews() {
        ivNavLeft.setOnClickListener(this);
        btUpdate.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        showContent();
        ivNavLeft.setImageResource(R.drawable.icon_nav_back);
        ivNavRight.setVisibility(View.GONE);
        String phone = getIntent().getStringExtra("phone");
        tvPhone.setText(phone);
        tvTitleName.setText("我的资料");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 返回绑定信息
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result of the change-phone request counts; a cancel or another request
        // code is ignored.
        if (requestCode == 300 && resultCode == RESULT_OK) {
            Logger.d("更改绑定成功");
            //绑定之后发送通知
            EventBus.getDefault().post(new BindPhoneSuccessEvent());
            finish();
        }
    }

    @Override
    protected void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_nav_left:
                finish();
                break;
            // 解除绑定，绑定新手机
            case R.id.bt_update:
                Intent intent = new Intent(CurrentBindPhoneActivity.this, UpdateBindPhoneActivity.class);
                // 300 must match the check in onActivityResult, or a successful change would not
                // close this screen.
                startActivityForResult(intent, 300);
                break;
        }
    }

}
