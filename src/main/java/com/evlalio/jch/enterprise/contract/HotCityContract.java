/*
 * Pairs a presenter that starts two loads, hot cities and all cities, with a view that gets each
 * list through its own success callback. Only the all-cities entries carry a region id. The one
 * getMsgFail takes only a message, so the view cannot tell which load failed.
 */
package com.evlalio.jch.enterprise.contract;

import com.evlalio.jch.base.MvpContract;
import com.evlalio.jch.enterprise.bean.HotCityBean;
import com.evlalio.jch.enterprise.bean.WholeCityBean;

import java.util.List;

/**
 * Contract for loading the hot cities and all cities.
 */
public interface HotCityContract {
    interface HotCityPresenter<T> extends MvpContract.Presenter<T> {
        /**
         * 热点城市
         */
        void getHotCityRequestOperation();

        /**
         * 所有城市
         */
        void getWholeCityRequestOperation();
    }

    interface HotCityView extends MvpContract.ViewCallback {
        void getHotCitySuccess(List<HotCityBean.DataBean> data);

        void getWholeCitySuccess(List<WholeCityBean.DataBean> data);

        void getMsgFail(String msg);
    }
}
