/*
 * Fetches and updates the user's profile through ApiClient and reports each outcome to the view
 * held by BasePresenter. Both methods put the token in a map, subscribe on the IO scheduler,
 * deliver on the Android main thread and register the subscription with the base class through
 * addSubscription. Each response is routed by its code: StatusCode.STATUS_OK goes to the matching
 * success callback, AppConstants.RESULT_CODE_SESSION_EXPIRED goes to tokenExpire, and any other
 * code goes to getMsgFail with the server's message. Network or parsing failures skip onNext and
 * go to onError, which logs and calls showError.
 */
package com.evlalio.jch.account.presenter;

import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.evlalio.jch.account.bean.OperationBean;
import com.evlalio.jch.account.bean.UserInfoBean;
import com.evlalio.jch.account.contract.UserInfoContract;
import com.evlalio.jch.api.ApiClient;
import com.evlalio.jch.api.AppConstants;
import com.evlalio.jch.base.BasePresenter;
import com.evlalio.jch.status.StatusCode;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserInfoPresenter extends BasePresenter<UserInfoContract.View> implements UserInfoContract.Presenter<UserInfoContract.View> {

    /**
     * Set once in the constructor, and every request in this presenter goes through it.
     */
    private ApiClient apiService;

    public UserInfoPresenter(ApiClient apiService) {
        this.apiService = apiService;
    }


    @Override
    public void getUserInfoRequestOperation(String token) {
        Map<String, String> map = new HashMap<>();
        // The map holds only the token. ApiClient receives it as the first argument of the call.
        map.put("token", token);
        addSubscription(apiService.getUserInfoRequestOperation(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserInfoBean>() {
                    // Nothing to do at completion, because the result is handled entirely in
                    // onNext or onError.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        view.showError();
                    }

                    @Override
                    public void onNext(UserInfoBean userInfoBean) {
                        // A null body or a detached view (view == null) ends here with no callback
                        // at all.
                        if (userInfoBean != null && view != null) {
                            int code = userInfoBean.getCode();
                            // The success code is checked first and the expiry code second, and
                            // any other value, including one the app does not know, falls to
                            // getMsgFail.
                            if (StatusCode.STATUS_OK == code) {
                                view.getUserInfoSuccess(userInfoBean.getData());
                            } else if (AppConstants.RESULT_CODE_SESSION_EXPIRED == code) {
                                view.tokenExpire();
                            } else {
                                view.getMsgFail(userInfoBean.getMsg());
                            }
                        }

                    }
                }));
    }

    /**
     * Only the token goes in the header map. The profile fields travel in a separate body map.
     */
    @Override
    public void updateUserInfoRequestOperation(String token, String ownerAvatar, String ownerNickname, String ownerMobile, String ownerGender, String ownerRegion) {
        Map<String, String> headers = new HashMap<>();
        headers.put("token", token);

        Map<String, String> params = new HashMap<>();
        // TextUtils.isEmpty is true for both null and "", so such arguments are left out of
        // params. With only ownerNickname set to "Tom", params is {ownerNickname=Tom}, and with
        // all five empty, params is empty but the request is still sent.
        if (!TextUtils.isEmpty(ownerAvatar)) {
            params.put("ownerAvatar", ownerAvatar);
        }
        if (!TextUtils.isEmpty(ownerNickname)) {
            params.put("ownerNickname", ownerNickname);
        }
        if (!TextUtils.isEmpty(ownerMobile)) {
            params.put("ownerMobile", ownerMobile);
        }
        if (!TextUtils.isEmpty(ownerGender)) {
            params.put("ownerGender", ownerGender);
        }
        if (!TextUtils.isEmpty(ownerRegion)) {
            params.put("ownerRegion", ownerRegion);
        }
        // headers and params are passed to ApiClient as two separate maps, in that order.
        addSubscription(apiService.updateUserInfoRequestOperation(headers, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OperationBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        view.showError();
                    }

                    @Override
                    public void onNext(OperationBean operationBean) {
                        // Same null guard as the fetch: no response or no view means no callback.
                        if (operationBean != null && view != null) {
                            int code = operationBean.getCode();
                            // Same three-way routing as getUserInfoRequestOperation, but success
                            // carries no data and only calls updateUserInfoSuccess.
                            if (StatusCode.STATUS_OK == code) {
                                Logger.e("更改成功");
                                view.updateUserInfoSuccess();
                            } else if (AppConstants.RESULT_CODE_SESSION_EXPIRED == code) {
                                view.tokenExpire();
                            } else {
                                view.getMsgFail(operationBean.getMsg());
                            }
                        }

                    }
                }));
    }

}
