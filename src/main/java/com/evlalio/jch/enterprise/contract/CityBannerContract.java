/*
 * Pairs a presenter that loads the banners for a region string with a view that gets the banner
 * list or a failure message. The success callback takes the BannersBean list, not the whole
 * CityBannerBean.
 */
package com.evlalio.jch.enterprise.contract;

import com.evlalio.jch.base.MvpContract;
import com.evlalio.jch.enterprise.bean.CityBannerBean;

import java.util.List;

/**
 * Contract for loading the banners of one region.
 */
public interface CityBannerContract {
    interface CityBannerPresenter<T> extends MvpContract.Presenter<T> {
        /**
         * 得到城市banner
         */
        void getCityBannerRequestOperation(String region);
    }

    interface CityBannerView extends MvpContract.ViewCallback {
        void getCityBannerSuccess(List<CityBannerBean.BannersBean> banners);

        void getMsgFail(String msg);
    }
}
