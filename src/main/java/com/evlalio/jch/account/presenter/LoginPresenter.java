/*
 * Handles the account requests: SMS login, sending a phone captcha, rebinding the phone number,
 * and logging out. Each method builds its own maps and sends one ApiClient request on the io
 * scheduler. It observes the result on the main thread and maps the reply code to a single view
 * callback, while transport errors are logged and shown through showError. The methods share only
 * the injected ApiClient and the inherited view. Login and rebind both take an smsCaptcha that
 * this class never produces itself. Login and captcha sending attach no token; rebind reads the
 * token from preferences and logout receives it from the caller.
 */
package com.evlalio.jch.account.presenter;

import com.orhanobut.logger.Logger;
import com.evlalio.jch.account.bean.LoginBean;
import com.evlalio.jch.account.bean.OperationBean;
import com.evlalio.jch.account.contract.LoginContract;
import com.evlalio.jch.api.ApiClient;
import com.evlalio.jch.api.AppConstants;
import com.evlalio.jch.base.BaseApplication;
import com.evlalio.jch.base.BasePresenter;
import com.evlalio.jch.status.StatusCode;
import com.evlalio.jch.util.SharedPrefUtil;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter<LoginContract.View>
{

    /**
     * Injected request source shared by all four request methods.
     */
    private ApiClient apiService;

    public LoginPresenter(ApiClient apiService)
    {
        this.apiService = apiService;
    }

    @Override
    public void getLoginRequestOperation(String mobile, String smsCaptcha)
    {
        // Login sends the mobile number and captcha together in one map and attaches no token,
        // unlike the rebind and logout requests.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("smsCaptcha", smsCaptcha);


        // The returned subscription is registered through the inherited addSubscription, as in
        // every method here.
        addSubscription(apiService.getLoginRequestOperation(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginBean>()
                {
                    @Override
                    public void onCompleted()
                    {

                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        // The same error path is used by all four requests: log the throwable,
                        // then show the view's generic error.
                        Logger.d("e=" + e);
                        view.showError();
                    }

                    @Override
                    public void onNext(LoginBean loginBean)
                    {
                        // Null replies and replies that arrive after the view has detached are
                        // ignored.
                        if (loginBean != null && view != null)
                        {
                            int code = loginBean.getCode();
                            // Only STATUS_OK counts as a successful login, and its data goes to
                            // loginSuccess. There is no session-expired branch, so every other
                            // code shows the server's msg.
                            if (StatusCode.STATUS_OK == code)
                            {
                                view.loginSuccess(loginBean.getData());
                            }
                            else
                            {
                                view.getMsgFail(loginBean.getMsg());
                            }
                        }
                    }
                }));

    }

    @Override
    public void getPhoneCaptchaRequestOperation(String mobile)
    {
        // The mobile number is passed as a bare string. Success carries no data, so the view only
        // learns that the request was accepted.
        addSubscription(apiService.getPhoneCaptchaRequestOperation(mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OperationBean>()
                {
                    @Override
                    public void onCompleted()
                    {

                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        Logger.d("e=" + e);
                        view.showError();
                    }

                    @Override
                    public void onNext(OperationBean operationBean)
                    {
                        if (operationBean != null && view != null)
                        {
                            int code = operationBean.getCode();
                            // STATUS_OK calls getPhoneCaptchaSuccess with no arguments; any other
                            // code shows the server's msg.
                            if (StatusCode.STATUS_OK == code)
                            {
                                view.getPhoneCaptchaSuccess();
                            }
                            else
                            {
                                view.getMsgFail(operationBean.getMsg());
                            }
                        }
                    }
                }));
    }

    @Override
    public void getChangeBindPhoneRequestOperation(String mobile, String smsCaptcha)
    {
        Map<String, String> headers = new HashMap<>();
        Map<String, String> params = new HashMap<>();

        // The token is read from SharedPrefUtil under the "token" key instead of coming from the
        // caller, so this request relies on whatever was stored there earlier.
        headers.put("token", SharedPrefUtil.getString(BaseApplication.getApp(), "token"));
        // The new mobile number and its captcha go in the params map, kept separate from the token
        // header.
        params.put("mobile", mobile);
        params.put("smsCaptcha", smsCaptcha);
        addSubscription(apiService.getChangeBindPhoneRequestOperation(headers, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OperationBean>()
                {
                    @Override
                    public void onCompleted()
                    {

                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        Logger.d("e=" + e);
                        view.showError();
                    }

                    @Override
                    public void onNext(OperationBean operationBean)
                    {
                        if (operationBean != null && view != null)
                        {
                            int code = operationBean.getCode();
                            // Three outcomes: STATUS_OK confirms the rebind, the session-expired
                            // code triggers tokenExpire, and anything else shows the server's msg.
                            if (StatusCode.STATUS_OK == code)
                            {
                                view.changeBindPhoneSuccess();
                            }
                            else if (AppConstants.RESULT_CODE_SESSION_EXPIRED == code)
                            {
                                view.tokenExpire();
                            }
                            else
                            {
                                view.getMsgFail(operationBean.getMsg());
                            }
                        }
                    }
                }));
    }

    @Override
    public void getLogoutRequestOperation(String token)
    {
        // Logout takes its token from the caller in a one-entry map, unlike the rebind call, which
        // reads it from preferences.
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        addSubscription(apiService.getLogoutRequestOperation(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OperationBean>()
                {
                    @Override
                    public void onCompleted()
                    {

                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        Logger.d("e=" + e);
                        view.showError();
                    }

                    @Override
                    public void onNext(OperationBean operationBean)
                    {
                        if (operationBean != null && view != null)
                        {
                            int code = operationBean.getCode();
                            if (StatusCode.STATUS_OK == code)
                            {
                                view.logoutSuccess();
                            }
                            else if (AppConstants.RESULT_CODE_SESSION_EXPIRED == code)
                            {
                                view.tokenExpire();
                            }
                            else
                            {
                                view.getMsgFail(operationBean.getMsg());
                            }
                        }
                    }
                }));
    }
}
