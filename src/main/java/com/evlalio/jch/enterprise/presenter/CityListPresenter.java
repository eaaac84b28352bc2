/*
 * Loads two city lists for the HotCityView: the hot cities and the whole list. Each comes from its
 * own ApiClient request with no parameters. Both requests run on the IO scheduler, deliver on the
 * main thread and are registered through addSubscription. Because the two requests are
 * independent, when both are started their success callbacks arrive in whatever order the
 * responses finish. A success code forwards the data, another code forwards the server message,
 * and a failure calls showError.
 */
package com.evlalio.jch.enterprise.presenter;

import com.orhanobut.logger.Logger;
import com.evlalio.jch.api.ApiClient;
import com.evlalio.jch.base.BasePresenter;
import com.evlalio.jch.enterprise.bean.HotCityBean;
import com.evlalio.jch.enterprise.bean.WholeCityBean;
import com.evlalio.jch.enterprise.contract.HotCityContract;
import com.evlalio.jch.status.StatusCode;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @describe 获取热点城市
 */

public class CityListPresenter extends BasePresenter<HotCityContract.HotCityView> implements HotCityContract.HotCityPresenter<HotCityContract.HotCityView> {
    /**
     * The request gateway given at construction and used by both city requests.
     */
    private ApiClient requestService;

    public CityListPresenter(ApiClient requestService) {
        this.requestService = requestService;
    }

    /**
     * 热点城市
     */
    @Override
    public void getHotCityRequestOperation() {
        // Has no cache fallback, so a failed request leaves the view with only showError.
        addSubscription(requestService.getHotCityRequestOperation().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HotCityBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        view.showError();
                    }

                    @Override
                    public void onNext(HotCityBean hotCityBean) {
                        // A null bean or a detached view ends the callback before any view method
                        // is called.
                        if (hotCityBean == null || view == null) {
                            return;
                        }
                        // Only StatusCode.STATUS_OK sends the hot-city data to getHotCitySuccess.
                        // Other codes show the server's msg.
                        if (StatusCode.STATUS_OK == hotCityBean.getCode()) {
                            view.getHotCitySuccess(hotCityBean.getData());
                        } else {
                            view.getMsgFail(hotCityBean.getMsg());
                        }
                    }
                }));
    }

    /**
     * 所有城市
     */
    @Override
    public void getWholeCityRequestOperation() {
        // The same pattern as the hot-city request, but it reports to getWholeCitySuccess, so the
        // view can tell the two results apart.
        addSubscription(requestService.getWholeCityRequestOperation().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WholeCityBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        view.showError();
                    }

                    @Override
                    public void onNext(WholeCityBean wholeCityBean) {
                        if (wholeCityBean == null || view == null) {
                            return;
                        }
                        // A non-OK code on the whole-city request goes to the same getMsgFail as
                        // the hot-city request, so the message alone does not show which request
                        // failed.
                        if (StatusCode.STATUS_OK == wholeCityBean.getCode()) {
                            view.getWholeCitySuccess(wholeCityBean.getData());
                        } else {
                            view.getMsgFail(wholeCityBean.getMsg());
                        }
                    }
                }));
    }

}
