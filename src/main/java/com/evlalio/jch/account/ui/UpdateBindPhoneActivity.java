/*
 * Lets a user replace the bound phone number: they enter a number, request a verification code,
 * then submit the number and code together. Input is checked on the UI thread and passed to a
 * LoginPresenter, which answers through the LoginContract.View methods here. Only the captcha,
 * error and change-number callbacks act; the login, logout and complete callbacks do nothing. The
 * presenter is attached in initData and detached in onDestroy, and the get-code button stays
 * disabled from a request until success, a failure message or an error arrives.
 */
package com.evlalio.jch.account.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evlalio.jch.R;
import com.evlalio.jch.account.bean.LoginBean;
import com.evlalio.jch.account.contract.LoginContract;
import com.evlalio.jch.account.presenter.LoginPresenter;
import com.evlalio.jch.api.ApiClient;
import com.evlalio.jch.base.BaseProgressActivity;
import com.evlalio.jch.util.CodeCountDownTimer;
import com.evlalio.jch.util.PhoneUtils;
import com.evlalio.jch.util.ToastManager;
import com.evlalio.jch.util.ToastUtil;

/**
 * 更换手机号
 */
public class UpdateBindPhoneActivity extends BaseProgressActivity implements LoginContract.View {
    @BindView(R.id.iv_nav_left)
    ImageView ivNavLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_nav_right)
    ImageView ivNavRight;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.bt_sure)
    Button btSure;
    private LoginPresenter presenter;
    private CodeCountDownTimer captchaTimer;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_update_bind_phone;
    }

    @Override
    protected void initData() {
        showContent();

        ivNavLeft.setImageResource(R.drawable.icon_nav_back);
        ivNavRight.setVisibility(View.GONE);
        tvTitleName.setText("更换号码");

        // Every presenter call in onSingleClick relies on initData having run first.
        presenter = new LoginPresenter(ApiClient.getInstance());
        presenter.attachView(this);

        // A single timer serves the whole screen, is reused for every code request and is
        // cancelled in onDestroy.
        captchaTimer = new CodeCountDownTimer(60 * 1000, 1000, tvGetCode);
    }

    @Override
    protected void initViews() {
        // This activity is the listener for all three views, and their taps are handled in
        // onSingleClick by view id.
        ivNavLeft.setOnClickListener(this);
        btSure.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer and the presenter are assigned only in initData, so they can still be null if
        // the activity is destroyed before that ran.
        if (captchaTimer != null) {
            captchaTimer.cancel();
        }
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void loginSuccess(LoginBean.DataBean dataBean) {

    }

    @Override
    public void logoutSuccess() {

    }

    @Override
    public void getMsgFail(String msg) {
        // Shows the presenter's message and enables the get-code button again so the user can
        // retry.
        ToastUtil.showToast(this, msg);
        tvGetCode.setEnabled(true);
    }

    @Override
    public void showError() {
        // Enables the button again without a message, so a failed request does not leave it
        // disabled.
        tvGetCode.setEnabled(true);
    }

    @Override
    public void getPhoneCaptchaSuccess() {
        // The countdown starts only once the server confirms the code was sent. The button was
        // disabled when the request left; a failed request enables it again.
        captchaTimer.start();
        tvGetCode.setEnabled(true);
    }

    @Override
    public void changeBindPhoneSuccess() {
        ToastManager.getInstance().getTipsToast("更换成功").show();
        // RESULT_OK with no data tells the caller only that the number changed.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void complete() {

    }

    @Override
    public void tokenExpire() {
        super.onTokenExpired();
    }

    @Override
    protected void onSingleClick(View v) {
        String phone;
        String code;
        switch (v.getId()) {
            case R.id.iv_nav_left:
                finish();
                break;
            case R.id.tv_get_code:
                // The input is trimmed, so a number with surrounding spaces still passes, and
                // input of only blanks counts as empty.
                phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast(this, "手机号码不能为空");
                    return;
                }
                if (!PhoneUtils.isMobileNO(phone)) {
                    ToastUtil.showToast(this, "请输入有效的手机号码");
                    return;
                }
                presenter.getPhoneCaptchaRequestOperation(phone);
                // Disabled right after sending, so repeated taps fire no more requests while one
                // is pending, because a disabled view gets no clicks.
                tvGetCode.setEnabled(false);
                break;
            case R.id.bt_sure:
                // Both fields are read again at submit time. The number sent with the code is
                // whatever the field holds now, checked by the same rules as the code request.
                phone = etPhone.getText().toString().trim();
                code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast(this, "手机号码不能为空");
                    return;
                }
                if (!PhoneUtils.isMobileNO(phone)) {
                    ToastUtil.showToast(this, "请输入有效的手机号码");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showToast(this, "验证码不能为空");
                    return;
                }
                presenter.getChangeBindPhoneRequestOperation(phone, code);
                break;
        }
    }
}
