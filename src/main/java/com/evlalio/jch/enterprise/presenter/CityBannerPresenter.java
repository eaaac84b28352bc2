/*
 * Fetches the banner list for one region and hands it to the CityBannerView. The request runs on
 * the IO scheduler and reports on the main thread. A success code delivers getBanners(), and any
 * other code shows the server's message. A failed request goes straight to showError, with no
 * cached fallback, unlike the category presenters.
 */
package com.evlalio.jch.enterprise.presenter;

import com.orhanobut.logger.Logger;
import com.evlalio.jch.api.ApiClient;
import com.evlalio.jch.base.BasePresenter;
import com.evlalio.jch.enterprise.bean.CityBannerBean;
import com.evlalio.jch.enterprise.contract.CityBannerContract;
import com.evlalio.jch.status.StatusCode;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CityBannerPresenter extends BasePresenter<CityBannerContract.CityBannerView> implements CityBannerContract.CityBannerPresenter<CityBannerContract.CityBannerView> {
    /**
     * The request gateway given at construction and used for the single banner request.
     */
    private ApiClient requestService;

    public CityBannerPresenter(ApiClient requestService) {
        this.requestService = requestService;
    }

    /**
     * 得到城市banner
     */
    @Override
    public void getCityBannerRequestOperation(String region) {
        // region is passed to ApiClient as received. This method does no checking or trimming of
        // it.
        addSubscription(requestService.getCityBannerRequestOperation(region).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CityBannerBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        view.showError();
                    }

                    @Override
                    public void onNext(CityBannerBean cityBannerBean) {
                        // A null response or a detached view ends the callback, so no banners and
                        // no message reach the view.
                        if (cityBannerBean == null || view == null) {
                            return;
                        }

                        // The banners are read with getBanners() rather than getData(), because
                        // that is the getter this response bean exposes.
                        if (StatusCode.STATUS_OK == cityBannerBean.getCode()) {
                            view.getCityBannerSuccess(cityBannerBean.getBanners());
                        } else {
                            view.getMsgFail(cityBannerBean.getMsg());
                        }
                    }
                }));
    }
}
