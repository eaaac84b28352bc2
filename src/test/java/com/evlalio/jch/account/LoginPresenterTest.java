/*
 * Checks LoginPresenter with the shared ApiClient against the backend: a recording view collects
 * callbacks, a captcha is requested, the code the backend issued is read back, and a login with
 * it, or with a wrong code, is waited on until a success, failure or error callback fires.
 */
package com.evlalio.jch.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.evlalio.jch.AppTest;
import com.evlalio.jch.account.bean.LoginBean;
import com.evlalio.jch.account.contract.LoginContract;
import com.evlalio.jch.account.presenter.LoginPresenter;
import com.evlalio.jch.api.ApiClient;

import org.junit.Test;

/** The login path through LoginPresenter and ApiClient against the backend stand-in. */
public class LoginPresenterTest extends AppTest {

    /**
     * Records the callbacks the tests wait on; the rest do nothing.
     */
    static class View implements LoginContract.View {
        boolean captchaSent;
        String token;
        String failure;
        boolean error;

        @Override public void getPhoneCaptchaSuccess() { captchaSent = true; }
        @Override public void loginSuccess(LoginBean.DataBean data) { token = data.getToken(); }
        @Override public void logoutSuccess() { }
        @Override public void changeBindPhoneSuccess() { }
        @Override public void getMsgFail(String msg) { failure = msg; }
        @Override public void tokenExpire() { }
        @Override public void complete() { }
        @Override public void showError() { error = true; }
    }

    @Test
    public void captchaThenLoginGivesToken() {
        View view = new View();
        LoginPresenter presenter = new LoginPresenter(ApiClient.getInstance());
        presenter.attachView(view);
        presenter.getPhoneCaptchaRequestOperation("13800138000");
        waitFor(() -> view.captchaSent);
        String code = backend.captcha("13800138000");
        assertNotNull(code);
        presenter.getLoginRequestOperation("13800138000", code);
        // Waiting on all three outcomes ends the wait on failure too, and the assert message then
        // carries the server's text.
        waitFor(() -> view.token != null || view.failure != null || view.error);
        assertNotNull("login failed: " + view.failure, view.token);
    }

    @Test
    public void wrongCodeGivesServerMessage() {
        View view = new View();
        LoginPresenter presenter = new LoginPresenter(ApiClient.getInstance());
        presenter.attachView(view);
        presenter.getPhoneCaptchaRequestOperation("13800138001");
        waitFor(() -> view.captchaSent);
        // Picks a code sure to differ from the issued one: 111111 when the issued code is 000000,
        // otherwise 000000.
        String wrong = "000000".equals(backend.captcha("13800138001")) ? "111111" : "000000";
        presenter.getLoginRequestOperation("13800138001", wrong);
        waitFor(() -> view.token != null || view.failure != null || view.error);
        assertEquals(null, view.token);
        assertEquals("验证码错误", view.failure);
    }
}
