/*
 * Fetches the evaluation recorded for one vehicle check and passes its data to the view. The token
 * goes in a header map, while vehicleFixId is handed to the ApiClient call as a plain argument.
 * The request runs on the io scheduler and the CheckEvaluateBean is handled on the Android main
 * thread. Success passes bean.getData() to the view, session expiry calls tokenExpire, and any
 * other code shows the server message.
 */
package com.evlalio.jch.account.presenter;

import com.orhanobut.logger.Logger;
import com.evlalio.jch.account.bean.CheckEvaluateBean;
import com.evlalio.jch.account.contract.CheckEvaluateContract;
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
 * @describe：检车评价presenter
 */

public class CheckEvaluatePresenter extends BasePresenter<CheckEvaluateContract.View> implements CheckEvaluateContract.Presenter<CheckEvaluateContract.View> {


    /**
     * Set once through the constructor and used for the single fetch.
     */
    private ApiClient apiService;

    public CheckEvaluatePresenter(ApiClient apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getCheckEvaluateRequestOperation(String token, String vehicleFixId) {
        Map<String, String> headers = new HashMap<>();
        headers.put("token", token);
        // Only the header is built as a map; the fix id travels as its own argument.
        addSubscription(apiService.getCheckEvaluateRequestOperation(headers, vehicleFixId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CheckEvaluateBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing failures skip onNext and reach the view only as
                        // showError.
                        Logger.d("e=" + e);
                        view.showError();
                    }

                    @Override
                    public void onNext(CheckEvaluateBean bean) {
                        // A null response or a detached view drops the result without a callback.
                        if (bean == null || null == view) {
                            return;
                        }

                        int code = bean.getCode();
                        // The response data is passed through unchanged on OK.
                        if (StatusCode.STATUS_OK == code) {
                            view.getCheckEvaluateSuccess(bean.getData());
                        } else if (AppConstants.RESULT_CODE_SESSION_EXPIRED == code) {
                            view.tokenExpire();
                        } else {
                            view.getMsgFail(bean.getMsg());
                        }
                    }
                }));

    }
}
