/*
 * Loads two lookup lists for the CarCategoryView: vehicle categories and fuel categories, one
 * ApiClient request each. Both methods follow the same path. The request runs on the RxJava IO
 * scheduler, the callbacks run on the Android main thread, and the subscription goes to
 * addSubscription from BasePresenter. On a success code, the list is turned into JSON with
 * fastjson and saved in shared preferences under its own key. A later failed request replays that
 * saved list, so a failure reaches showError only when nothing has been saved yet.
 */
package com.evlalio.jch.enterprise.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.evlalio.jch.account.bean.CarCategoryBean;
import com.evlalio.jch.account.bean.CarFuelCategoryBean;
import com.evlalio.jch.api.ApiClient;
import com.evlalio.jch.base.BasePresenter;
import com.evlalio.jch.base.BaseApplication;
import com.evlalio.jch.enterprise.contract.CarContract;
import com.evlalio.jch.status.StatusCode;
import com.evlalio.jch.util.SharedPrefUtil;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CarCategoryPresenter extends BasePresenter<CarContract.CarCategoryView> implements CarContract.CarCategoryPresenter<CarContract.CarCategoryView> {
    /**
     * The request gateway supplied at construction; both requests in this class go through it.
     */
    private ApiClient requestService;

    public CarCategoryPresenter(ApiClient requestService) {
        this.requestService = requestService;
    }

    /**
     * 获取车辆类型
     */
    @Override
    public void getCarCategoryRequestOperation() {
        // subscribeOn(Schedulers.io()) keeps the network call off the main thread, and
        // observeOn(mainThread) makes the callbacks below safe for touching the view.
        addSubscription(requestService.getCarCategoryRequestOperation().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CarCategoryBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request lands here instead of in onNext. TextUtils.isEmpty
                        // treats a missing (null) and an empty stored string alike, and either one
                        // leads to showError.
                        Logger.d("e=" + e);
                        String jsonString = SharedPrefUtil.getString(BaseApplication.getApp(), "carCategoryCash");
                        if (TextUtils.isEmpty(jsonString)) {
                            view.showError();
                        } else {
                            // Rebuilds the list from the JSON that onNext saved after the last
                            // success, so the view receives the same getCarCategorySuccess call it
                            // would get online.
                            view.getCarCategorySuccess(JSON.parseArray(jsonString, CarCategoryBean.DataBean.class));
                        }
                    }

                    @Override
                    public void onNext(CarCategoryBean carCategoryBean) {
                        // A null response or a detached view ends the emission early, so nothing
                        // is cached or shown for it.
                        if (carCategoryBean == null || view == null) {
                            return;
                        }
                        // Only a code equal to StatusCode.STATUS_OK counts as success. Any other
                        // code shows the server's msg and leaves the previous cached list as it
                        // was.
                        if (StatusCode.STATUS_OK == carCategoryBean.getCode()) {
                            List<CarCategoryBean.DataBean> data = carCategoryBean.getData();
                            String jsonString = JSON.toJSONString(data);
                            // Overwrites the earlier cache, so the onError fallback replays the
                            // most recent successful list this presenter received.
                            SharedPrefUtil.putString(BaseApplication.getApp(), "carCategoryCash", jsonString);
                            Logger.e("jsonString=" + jsonString);

                            view.getCarCategorySuccess(data);
                        } else {
                            view.getMsgFail(carCategoryBean.getMsg());
                        }
                    }
                }));
    }

    /**
     * 获取车辆燃料类型
     */
    @Override
    public void getCarFuelCategoryRequestOperation() {
        addSubscription(requestService.getCarFuelCategoryRequestOperation().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CarFuelCategoryBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        // The same fallback as the vehicle-category request, but read from the
                        // separate "carFuelCategoryCash" key, so the two cached lists stay apart.
                        String jsonString = SharedPrefUtil.getString(BaseApplication.getApp(), "carFuelCategoryCash");
                        if (TextUtils.isEmpty(jsonString)) {
                            view.showError();
                        } else {
                            view.getCarFuelCategorySuccess(JSON.parseArray(jsonString, CarFuelCategoryBean.DataBean.class));
                        }
                    }

                    @Override
                    public void onNext(CarFuelCategoryBean carFuelCategoryBean) {
                        if (carFuelCategoryBean == null || view == null) {
                            return;
                        }
                        // A non-OK code skips the cache write, so a rejected response never
                        // replaces a good saved fuel list.
                        if (StatusCode.STATUS_OK == carFuelCategoryBean.getCode()) {
                            List<CarFuelCategoryBean.DataBean> data = carFuelCategoryBean.getData();
                            String jsonString = JSON.toJSONString(data);
                            // Saves the fuel list as JSON before showing it, so the data that
                            // reaches the view matches what onError would replay later.
                            SharedPrefUtil.putString(BaseApplication.getApp(), "carFuelCategoryCash", jsonString);
                            Logger.e("jsonString=" + jsonString);

                            view.getCarFuelCategorySuccess(data);
                        } else {
                            view.getMsgFail(carFuelCategoryBean.getMsg());
                        }
                    }
                }));
    }
}
