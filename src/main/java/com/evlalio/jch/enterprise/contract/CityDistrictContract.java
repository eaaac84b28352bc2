package com.evlalio.jch.enterprise.contract;

import com.evlalio.jch.base.MvpContract;
import com.evlalio.jch.enterprise.bean.CityDistrictBean;
import com.evlalio.jch.enterprise.bean.EnterpriseCategoryBean;

import java.util.List;

/**
 * Contract for loading the enterprise categories and the districts under a parent area; the
 * position passed with a district request comes back with its result.
 */
public interface CityDistrictContract {
    interface CityDistrictPresenter<T> extends MvpContract.Presenter<T> {
        /**
         * 得到企业分类
         */
        void getEnterpriseCategoryRequestOperation();

        /**
         * 得到城市区域
         */
        void getCityDistrictRequestOperation(String parentId, int position);
    }

    interface CityDistrictView extends MvpContract.ViewCallback {
        void getEnterpriseCategorySuccess(List<EnterpriseCategoryBean.DataBean> data);

        void getCityDistrictSuccess(List<CityDistrictBean.DataBean> data, int position);

        void getMsgFail(String msg);
    }
}
