/*
 * Submits a maintenance appointment with a chosen vehicle, selected services and optional photos,
 * then reports the result to the view. The request method builds a token header and a parameter
 * map, runs the ApiClient call on the io scheduler and observes the response on the Android main
 * thread. The response code chooses between a success callback carrying the new order id, a
 * session-expiry callback and a failure message. Transport errors go to showError instead.
 */
package com.evlalio.jch.account.presenter;

import com.orhanobut.logger.Logger;
import com.evlalio.jch.account.bean.OperationBean;
import com.evlalio.jch.account.bean.QueryEnterpriseCategoryBean;
import com.evlalio.jch.account.contract.AppointmentProtectContract;
import com.evlalio.jch.api.ApiClient;
import com.evlalio.jch.api.AppConstants;
import com.evlalio.jch.base.BasePresenter;
import com.evlalio.jch.status.StatusCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @describe：预約保养presenter
 */

public class AppointmentProtectPresenter extends BasePresenter<AppointmentProtectContract.View> implements AppointmentProtectContract.Presenter<AppointmentProtectContract.View> {


    /**
     * Set once through the constructor and used for the one request below.
     */
    private ApiClient apiService;

    public AppointmentProtectPresenter(ApiClient apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getAppointmentProtectRequestOperation(String token, String enterpriseId, String vehicleId, String orderTime, String orderMobile, String remark, List<String> images, ArrayList<QueryEnterpriseCategoryBean.DataBean> serviceList) {

        Map<String, String> headers = new HashMap<>();
        headers.put("token", token);
        // Values are Object so the images list and the serviceList of
        // QueryEnterpriseCategoryBean.DataBean items can share the map with the string fields.
        Map<String, Object> params = new HashMap<>();
        params.put("vehicleId", vehicleId);
        params.put("enterpriseId", enterpriseId);
        params.put("orderTime", orderTime);
        params.put("orderMobile", orderMobile);
        params.put("remark", remark);
        // images must not be null, because isEmpty is called on it; an empty list leaves the key
        // out entirely.
        if (!images.isEmpty()) {
            params.put("images", images);
        }
        // Unlike images, serviceList is put unconditionally, so an empty list or a null reference
        // is still placed in the map under its key.
        params.put("serviceList", serviceList);
        addSubscription(apiService.getAppointmentProtectRequestOperation(headers, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OperationBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures skip onNext and end here with showError.
                        Logger.d("e=" + e);
                        view.showError();
                    }

                    @Override
                    public void onNext(OperationBean bean) {
                        // A null response or a detached view means nothing is reported to the
                        // view.
                        if (bean == null || null == view) {
                            return;
                        }
                        int code = bean.getCode();
                        if (StatusCode.STATUS_OK == code) {
                            // On success the order id from the response is handed to the view; no
                            // other branch reads it.
                            view.appointmentProtectSuccess(bean.getOrderId());
                        } else if (AppConstants.RESULT_CODE_SESSION_EXPIRED == code) {
                            view.tokenExpire();
                        } else {
                            view.getMsgFail(bean.getMsg());
                        }
                    }
                }));
    }
}
