/*
 * Runs the login screen as the view side of LoginContract: user actions are checked here and
 * passed to a LoginPresenter, which reports back through the contract callbacks. Tapping get-code
 * sends a request, and only the success callback starts the sixty-second countdown on that text.
 * Two text watchers keep the login button's look in step with whether both fields hold text, and
 * the real checks run again on click. The presenter and timer are created in initData and released
 * in onDestroy.
 */
package com.evlalio.jch.account.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.evlalio.jch.event.LoginSuccessEvent;
import com.evlalio.jch.util.CodeCountDownTimer;
import com.evlalio.jch.util.PhoneUtils;
import com.evlalio.jch.util.SharedPrefUtil;
import com.evlalio.jch.util.ToastManager;
import com.evlalio.jch.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Login with a phone number and an SMS code. On success it stores the token, posts a LoginSuccessEvent
 * and closes.
 */
public class LoginActivity extends BaseProgressActivity implements LoginContract.View {

    @BindView(R.id.iv_nav_left)
    ImageView ivNavLeft;
    @BindView(R.id.iv_nav_right)
    ImageView ivNavRight;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.iv_check)
    ImageView ivCheck;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;

    /**
     * Created in initData with the shared ApiClient and attached to this view. It is null before
     * then, hence the check in onDestroy.
     */
    private LoginPresenter loginPresenter;
    /**
     * Counts down on tvGetCode after a code request succeeds; created in initData.
     */
    private CodeCountDownTimer countDownTimer;
    /**
     * Starts as true, so a user who never touches the check icon can log in; each tap on iv_check
     * flips it.
     */
    private boolean agreementChecked = true;


    @Override
    protected void initViews() {
        tvGetCode.setOnClickListener(this);
        btLogin.setOnClickListener(this);
        ivNavLeft.setOnClickListener(this);
        ivCheck.setOnClickListener(this);
        tvAgreement.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        showContent();
        ivNavLeft.setImageResource(R.drawable.icon_nav_back);
        ivNavRight.setVisibility(View.GONE);
        tvTitleName.setText("用户登录");
        // Runs 60 * 1000 ms in steps of 1000 ms, which gives sixty one-second ticks on tvGetCode.
        countDownTimer = new CodeCountDownTimer(60 * 1000, 1000, tvGetCode);
        loginPresenter = new LoginPresenter(ApiClient.getInstance());
        loginPresenter.attachView(this);
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Uses the selected background only when both trimmed fields are non-empty. For
            // example, a typed phone with a code of two spaces trims the code to empty, so the
            // button stays unselected. The look is visual only; the button can still be clicked.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both fields are read directly instead of s, because the rule also depends on the
                // field that did not change.
                String phone = etPhone.getText().toString().trim();
                String code = etCode.getText().toString().trim();
                if (!TextUtils.isEmpty(phone)) {
                    if (TextUtils.isEmpty(code)) {
                        btLogin.setBackgroundResource(R.drawable.button_submit_unselect);
                    } else {
                        btLogin.setBackgroundResource(R.drawable.button_submit_select);
                    }
                } else {
                    btLogin.setBackgroundResource(R.drawable.button_submit_unselect);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Applies the same rule as the code watcher, so editing either field updates the button.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String phone = etPhone.getText().toString().trim();
                String code = etCode.getText().toString().trim();
                if (!TextUtils.isEmpty(phone)) {
                    if (TextUtils.isEmpty(code)) {
                        btLogin.setBackgroundResource(R.drawable.button_submit_unselect);
                    } else {
                        btLogin.setBackgroundResource(R.drawable.button_submit_select);
                    }
                } else {
                    btLogin.setBackgroundResource(R.drawable.button_submit_unselect);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    /**
     * Contract callbacks this screen does not act on are left empty.
     */
    @Override
    public void complete() {

    }

    @Override
    public void tokenExpire() {

    }

    /**
     * Shows the presenter's failure message as it is given.
     */
    @Override
    public void getMsgFail(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void showError() {
    }

    /**
     * The countdown starts only after the code request succeeds, not when the user taps.
     */
    @Override
    public void getPhoneCaptchaSuccess() {
        countDownTimer.start();
    }

    @Override
    public void loginSuccess(LoginBean.DataBean loginBean) {
        ToastManager.getInstance().getTipsToast("登录成功").show();
        // The token is stored under the key "token" in shared preferences.
        SharedPrefUtil.putString(this, "token", loginBean.getToken());
        // Subscribers are told about the login before this screen closes.
        EventBus.getDefault().post(new LoginSuccessEvent());
        finish();
    }

    @Override
    public void logoutSuccess() {

    }

    @Override
    public void changeBindPhoneSuccess() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the ticks that would otherwise keep updating tvGetCode after the screen
        // is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Detaching matches the attachView call in initData.
        if (loginPresenter != null) {
            loginPresenter.detachView();
        }
    }

    @Override
    protected void onSingleClick(View view) {
        switch (view.getId()) {
            // Checks run in this order: empty phone, phone format through PhoneUtils.isMobileNO,
            // empty code, then the agreement. The first check that fails shows its toast and
            // returns.
            case R.id.bt_login: {
                String phoneNum = etPhone.getText().toString().trim();
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNum)) {
                    ToastUtil.showToast(this, "手机号码不能为空");
                    return;
                }
                if (!PhoneUtils.isMobileNO(phoneNum)) {
                    ToastUtil.showToast(this, "请输入有效的手机号码");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showToast(this, "验证码不能为空");
                    return;
                }
                // Reached only with a valid phone and a non-empty code. The request is sent only
                // while the agreement is ticked.
                if (agreementChecked) {
                    loginPresenter.getLoginRequestOperation(phoneNum, code);
                } else {
                    ToastUtil.showToast(this, "请同意用户协议");
                }


                break;
            }
            // Requesting a code needs only a valid phone; the code field and the agreement are not
            // checked.
            case R.id.tv_get_code: {
                String phoneNum = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNum)) {
                    ToastUtil.showToast(this, "手机号码不能为空");
                    return;
                }
                if (!PhoneUtils.isMobileNO(phoneNum)) {
                    ToastUtil.showToast(this, "请输入有效的手机号码");
                    return;
                }
                loginPresenter.getPhoneCaptchaRequestOperation(phoneNum);
                break;
            }
            case R.id.iv_nav_left:
                finish();
                break;
            // Flips the flag and swaps the icon so the image always matches agreementChecked.
            case R.id.iv_check:
                agreementChecked = !agreementChecked;
                if (agreementChecked) {
                    ivCheck.setImageResource(R.drawable.cb_check);
                } else {
                    ivCheck.setImageResource(R.drawable.cb_uncheck);
                }
                break;
            case R.id.tv_agreement:
                startActivity(new Intent(this, UserAgreementActivity.class));
                break;
        }
    }



    /**
     * Provides the layout that holds every view bound in this class.
     */
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_login;
    }


}
