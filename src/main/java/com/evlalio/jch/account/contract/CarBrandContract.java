/*
 * MVP contract for the brand picker. The all-brand and hot-brand requests take no token, and a
 * brand id selects that brand's car models. Each request has its own list-carrying success
 * callback, while failure and token expiry share the other two callbacks.
 */
package com.evlalio.jch.account.contract;

import com.evlalio.jch.account.bean.QueryAllCarBrandBean;
import com.evlalio.jch.account.bean.QueryCarModelBean;
import com.evlalio.jch.account.bean.QueryHotCarBrandBean;
import com.evlalio.jch.base.MvpContract;

import java.util.List;

public interface CarBrandContract {
    interface Presenter<T> extends MvpContract.Presenter<T> {
        /**
         * 全部品牌
         */
        void getAllCarBrandRequestOperation();

        /**
         * 热门品牌
         */
        void getHotCarBrandRequestOperation();

        /**
         * 品牌车型
         */
        void getCarModelRequestOperation(String brandId);
    }

    interface View extends MvpContract.ViewCallback {
        void getAllCarBrandSuccess(List<QueryAllCarBrandBean.DataBean> data);

        void getHotCarBrandSuccess(List<QueryHotCarBrandBean.DataBean> data);

        void getCarModelBrandSuccess(List<QueryCarModelBean.DataBean> data);

        void tokenExpire();

        void getMsgFail(String msg);
    }
}
