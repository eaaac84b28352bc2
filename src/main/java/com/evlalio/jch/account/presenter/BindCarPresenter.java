/*
 * Binds a vehicle to the signed-in account, unbinds one, or marks one as the default, with one
 * server call per method. Each method puts the token into a header map and its identifiers into a
 * string parameter map. It then runs the matching ApiClient call on the io scheduler and handles
 * the OperationBean on the Android main thread. All three share the same error path (log, then
 * showError) and the same null guard. They differ only in the codes they recognise: binding by
 * plate and VIN adds not-found and already-bound outcomes to the shared success, session-expiry
 * and message-failure set.
 */
package com.evlalio.jch.account.presenter;

import com.orhanobut.logger.Logger;
import com.evlalio.jch.account.bean.OperationBean;
import com.evlalio.jch.account.contract.CarBindContract;
import com.evlalio.jch.api.ApiClient;
import com.evlalio.jch.api.AppConstants;
import com.evlalio.jch.base.BasePresenter;
import com.evlalio.jch.status.StatusCode;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @describe：绑定车辆
 */

public class BindCarPresenter extends BasePresenter<CarBindContract.View> implements CarBindContract.Presenter<CarBindContract.View> {


    /**
     * Set once through the constructor and shared by all three requests.
     */
    private ApiClient apiService;

    public BindCarPresenter(ApiClient apiService) {
        this.apiService = apiService;
    }

    @Override
    public void bindDefaultCarRequestOperation(String token, String vehicleId) {
        Map<String, String> headers = new HashMap<>();
        headers.put("token", token);
        // Only strings are sent, so the map is typed String to String, unlike the Object maps used
        // where lists are sent.
        Map<String, String> params = new HashMap<>();
        params.put("vehicleId", vehicleId);
        addSubscription(apiService.bindDefaultCarRequestOperation(headers, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OperationBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures from the call or from parsing land here, not in onNext.
                        Logger.d("e=" + e);
                        view.showError();
                    }

                    @Override
                    public void onNext(OperationBean bean) {

                        // A null response or a detached view stops handling, so no callback fires.
                        if (bean == null || null == view) {
                            return;
                        }

                        int code = bean.getCode();

                        // The view gets bindDefaultCarSuccess only on the OK code; session expiry
                        // and every other code take the two branches below.
                        if (StatusCode.STATUS_OK == code) {
                            view.bindDefaultCarSuccess();
                        } else if (AppConstants.RESULT_CODE_SESSION_EXPIRED == code) {
                            view.tokenExpire();
                        } else {
                            view.getMsgFail(bean.getMsg());
                        }

                    }
                }));
    }

    @Override
    public void bindCarRequestOperation(String token, String vehicleLicensePlate, String vehicleVin) {
        Map<String, String> headers = new HashMap<>();
        headers.put("token", token);
        Map<String, String> params = new HashMap<>();
        // The vehicle is identified by plate and VIN together, each sent under its own key.
        params.put("vehicleLicensePlate", vehicleLicensePlate);
        params.put("vehicleVin", vehicleVin);
        addSubscription(apiService.bindCarRequestOperation(headers, params)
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
                    public void onNext(OperationBean bean) {

                        if (bean == null || null == view) {
                            return;
                        }

                        int code = bean.getCode();

                        // Codes are tested in this order and the first match wins: OK, session
                        // expiry, StatusCode.STATUS_NOT_FOUND for notFindCarInfo, the literal 600
                        // for carAlreadyBind, then getMsgFail with the server message. For
                        // example, a response whose code is 600 and matches none of the earlier
                        // constants calls carAlreadyBind.
                        if (StatusCode.STATUS_OK == code) {
                            view.bindCarSuccess();
                        } else if (AppConstants.RESULT_CODE_SESSION_EXPIRED == code) {
                            view.tokenExpire();
                        } else if (StatusCode.STATUS_NOT_FOUND == code) {
                            view.notFindCarInfo();
                        } else if (600 == code) {
                            view.carAlreadyBind();
                        } else {
                            view.getMsgFail(bean.getMsg());
                        }

                    }
                }));
    }

    @Override
    public void unbindCarRequestOperation(String token, String vehicleId) {
        Map<String, String> headers = new HashMap<>();
        headers.put("token", token);
        Map<String, String> params = new HashMap<>();
        // Unbinding needs only the vehicle id, sent under the same key as in the default-car call.
        params.put("vehicleId", vehicleId);

        addSubscription(apiService.unbindCarRequestOperation(headers, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OperationBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        // Same error handling as the other two methods: log the throwable, then
                        // showError.
                        view.showError();
                    }

                    @Override
                    public void onNext(OperationBean bean) {

                        if (bean == null || null == view) {
                            return;
                        }

                        int code = bean.getCode();

                        // There is no not-found or already-bound branch here, so such codes reach
                        // getMsgFail.
                        if (StatusCode.STATUS_OK == code) {
                            view.unbindCarSuccess();
                        } else if (AppConstants.RESULT_CODE_SESSION_EXPIRED == code) {
                            view.tokenExpire();
                        } else {
                            view.getMsgFail(bean.getMsg());
                        }
                    }
                }));
    }
}
