/*
 * MVP contract for phone login. The captcha request takes only the mobile, login and changing the
 * bound phone take the mobile plus the received code, and logout takes the token. Each presenter
 * call has its own success callback, with shared failure and token-expiry callbacks.
 */
package com.evlalio.jch.account.contract;

import com.evlalio.jch.account.bean.LoginBean;
import com.evlalio.jch.base.MvpContract;

public interface LoginContract {
    interface Presenter<T> extends MvpContract.Presenter<T> {
        /**
         * 手机号验证码获取
         */
        void getPhoneCaptchaRequestOperation(String mobile);

        /**
         * 登录
         */
        void getLoginRequestOperation(String mobile, String mobileCode);

        /**
         * 退出登录
         */
        void getLogoutRequestOperation(String token);

        /**
         * 更改绑定手机
         */
        void getChangeBindPhoneRequestOperation(String mobile, String mobileCode);
    }

    interface View extends MvpContract.ViewCallback {
        void getPhoneCaptchaSuccess();

        void loginSuccess(LoginBean.DataBean data);

        void logoutSuccess();

        void changeBindPhoneSuccess();

        void getMsgFail(String msg);

        void tokenExpire();
    }
}
