/*
 * Loads one enterprise's detail and runs the store and cancel-store operations on it, all reported
 * to the EnterpriseDetailView. Every request puts a token into a query map and passes entId as a
 * separate argument. The detail request reads the token from shared preferences, while the two
 * store operations take it from the caller. The store operations tell three outcomes apart: a
 * success code calls the matching success method, AppConstants.RESULT_CODE_SESSION_EXPIRED calls
 * tokenExpire, and any other code shows the server message. Every request runs on the IO scheduler
 * and reports on the main thread.
 */
package com.evlalio.jch.enterprise.presenter;

import com.orhanobut.logger.Logger;
import com.evlalio.jch.account.bean.OperationBean;
import com.evlalio.jch.api.ApiClient;
import com.evlalio.jch.api.AppConstants;
import com.evlalio.jch.base.BasePresenter;
import com.evlalio.jch.base.BaseApplication;
import com.evlalio.jch.enterprise.bean.EnterpriseDetailBean;
import com.evlalio.jch.enterprise.contract.EnterpriseDetailContract;
import com.evlalio.jch.status.StatusCode;
import com.evlalio.jch.util.SharedPrefUtil;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EnterpriseDetailPresenter extends BasePresenter<EnterpriseDetailContract.EnterpriseDetailView> implements EnterpriseDetailContract.EnterpriseDetailPresenter<EnterpriseDetailContract.EnterpriseDetailView> {

    /**
     * The request gateway shared by the detail, store and cancel-store requests.
     */
    private ApiClient requestService;

    public EnterpriseDetailPresenter(ApiClient requestService) {
        this.requestService = requestService;
    }

    /**
     * 获取企业详情
     */
    @Override
    public void getEnterpriseDetailRequestOperation(final String entId) {
        Map<String, String> map = new HashMap<>();
        // The token is read from shared preferences under "token" at call time, so the detail
        // request always sends whatever token is saved then.
        map.put("token", SharedPrefUtil.getString(BaseApplication.getApp(), "token"));
        addSubscription(requestService.getEnterpriseDetailRequestOperation(map, entId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EnterpriseDetailBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        view.showError();
                    }

                    @Override
                    public void onNext(EnterpriseDetailBean enterpriseDetailBean) {
                        // A null bean or a detached view ends the callback without updating the
                        // view.
                        if (enterpriseDetailBean == null || view == null) {
                            return;
                        }
                        // The detail request has no session-expired branch, so an expired-session
                        // code here reaches the view as a plain getMsgFail message.
                        if (StatusCode.STATUS_OK == enterpriseDetailBean.getCode()) {
                            view.getEnterpriseDetailSuccess(enterpriseDetailBean.getData());
                        } else {
                            view.getMsgFail(enterpriseDetailBean.getMsg());
                        }
                    }
                }));
    }

    /**
     * 收藏企业
     */
    @Override
    public void getStoreEnterpriseRequestOperation(final String token, String entId) {
        // Here the token comes from the caller, not from shared preferences, so the caller decides
        // which token the store request sends.
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        addSubscription(requestService.getStoreEnterpriseRequestOperation(map, entId).subscribeOn(Schedulers.io())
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
                        if (operationBean == null || view == null) {
                            return;
                        }

                        // The code is read once, so both comparisons below test the same value.
                        int code = operationBean.getCode();
                        // The order matters: OK first, then session expired, then everything else,
                        // so only codes matching neither constant reach getMsgFail.
                        if (StatusCode.STATUS_OK == code) {
                            view.storeEnterpriseSuccess();
                        } else if (AppConstants.RESULT_CODE_SESSION_EXPIRED == code) {
                            view.tokenExpire();
                        } else {
                            view.getMsgFail(operationBean.getMsg());
                        }
                    }
                }));
    }

    /**
     * 取消收藏企业
     */
    @Override
    public void getCancelStoreEnterpriseRequestOperation(final String token, String entId) {
        // Builds the same token map as the store request and sends it to the cancel endpoint with
        // the same entId argument.
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        addSubscription(requestService.getCancelStoreEnterpriseRequestOperation(map, entId).subscribeOn(Schedulers.io())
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
                        if (operationBean == null || view == null) {
                            return;
                        }

                        // Same three-way split as the store request, but a success calls
                        // cancelStoreEnterpriseSuccess, so the view can tell which operation
                        // finished.
                        int code = operationBean.getCode();
                        if (StatusCode.STATUS_OK == code) {
                            view.cancelStoreEnterpriseSuccess();
                        } else if (AppConstants.RESULT_CODE_SESSION_EXPIRED == code) {
                            view.tokenExpire();
                        } else {
                            view.getMsgFail(operationBean.getMsg());
                        }
                    }
                }));
    }
}
