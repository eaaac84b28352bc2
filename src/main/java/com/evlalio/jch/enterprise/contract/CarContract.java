/*
 * Pairs a presenter that starts two loads, vehicle types and fuel types, with a view that gets
 * each list through its own success callback. The view has one getMsgFail for both loads, and it
 * takes only a message, so the view cannot tell which load failed.
 */
package com.evlalio.jch.enterprise.contract;

import com.evlalio.jch.account.bean.CarCategoryBean;
import com.evlalio.jch.account.bean.CarFuelCategoryBean;
import com.evlalio.jch.base.MvpContract;

import java.util.List;

/**
 * Contract for loading the vehicle types and the fuel types.
 */
public interface CarContract {
    interface CarCategoryPresenter<T> extends MvpContract.Presenter<T> {
        /**
         * 获取车辆类型
         */
        void getCarCategoryRequestOperation();

        /**
         * 获取车辆燃料类型
         */
        void getCarFuelCategoryRequestOperation();
    }

    interface CarCategoryView extends MvpContract.ViewCallback {
        void getCarCategorySuccess(List<CarCategoryBean.DataBean> data);

        void getCarFuelCategorySuccess(List<CarFuelCategoryBean.DataBean> data);

        void getMsgFail(String msg);
    }
}
