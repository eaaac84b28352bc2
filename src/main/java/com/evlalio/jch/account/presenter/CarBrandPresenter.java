/*
 * Loads the vehicle brand catalogue: the full brand list, the hot brand list, and the models under
 * one brand. None of the three calls sends a token header, and none checks for session expiry, so
 * any non-OK code ends in getMsgFail with the server message. Each request runs on the io
 * scheduler, its response is handled on the Android main thread, and the response data is passed
 * unchanged to the matching success callback. The calls are independent, and each result reaches
 * the view through its own callback.
 */
package com.evlalio.jch.account.presenter;

import com.orhanobut.logger.Logger;
import com.evlalio.jch.account.bean.QueryAllCarBrandBean;
import com.evlalio.jch.account.bean.QueryCarModelBean;
import com.evlalio.jch.account.bean.QueryHotCarBrandBean;
import com.evlalio.jch.account.contract.CarBrandContract;
import com.evlalio.jch.api.ApiClient;
import com.evlalio.jch.base.BasePresenter;
import com.evlalio.jch.status.StatusCode;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @describe：车型品牌车系的详细信息Presenter
 */

public class CarBrandPresenter extends BasePresenter<CarBrandContract.View> implements CarBrandContract.Presenter<CarBrandContract.View> {


    /**
     * Set once through the constructor and shared by the three catalogue requests.
     */
    private ApiClient apiService;

    public CarBrandPresenter(ApiClient apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getAllCarBrandRequestOperation() {
        // The call takes no arguments, so the request carries no header or parameters.
        addSubscription(apiService.getAllCarBrandRequestOperation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QueryAllCarBrandBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing failures reach the view only as showError.
                        Logger.d("e=" + e);
                        view.showError();
                    }

                    @Override
                    public void onNext(QueryAllCarBrandBean bean) {
                        // A null response or a detached view drops the result without a callback.
                        if (bean == null || null == view) {
                            return;
                        }

                        int code = bean.getCode();
                        // OK passes bean.getData() straight to the view; the presenter does no
                        // filtering or sorting.
                        if (StatusCode.STATUS_OK == code) {
                            view.getAllCarBrandSuccess(bean.getData());
                        } else {
                            view.getMsgFail(bean.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void getHotCarBrandRequestOperation() {
        // Like the full list, the hot list needs no token or parameters.
        addSubscription(apiService.getHotCarBrandRequestOperation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QueryHotCarBrandBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        view.showError();
                    }

                    @Override
                    public void onNext(QueryHotCarBrandBean bean) {
                        // Same guard as the full-list request.
                        if (bean == null || null == view) {
                            return;
                        }
                        int code = bean.getCode();
                        if (StatusCode.STATUS_OK == code) {
                            view.getHotCarBrandSuccess(bean.getData());
                        } else {
                            view.getMsgFail(bean.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void getCarModelRequestOperation(String brandId) {
        // brandId is passed directly to the ApiClient call instead of being packed into a map, and
        // it alone decides which models come back.
        addSubscription(apiService.getCarModelRequestOperation(brandId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QueryCarModelBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        view.showError();
                    }

                    @Override
                    public void onNext(QueryCarModelBean bean) {
                        if (bean == null || null == view) {
                            return;
                        }
                        int code = bean.getCode();
                        if (StatusCode.STATUS_OK == code) {
                            // Success goes to getCarModelBrandSuccess, the model counterpart of
                            // the two brand callbacks.
                            view.getCarModelBrandSuccess(bean.getData());
                        } else {
                            view.getMsgFail(bean.getMsg());
                        }
                    }
                }));
    }
}
