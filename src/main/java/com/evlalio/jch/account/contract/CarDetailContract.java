/*
 * MVP contract that loads one car's detail by token and id. The view has a success callback and a
 * failure-message callback, but no token-expiry callback.
 */
package com.evlalio.jch.account.contract;

import com.evlalio.jch.account.bean.QueryCarDetailBean;
import com.evlalio.jch.base.MvpContract;

public interface CarDetailContract {
    interface Presenter<T> extends MvpContract.Presenter<T> {
        /**
         * 获取车辆详情
         */
        void getCarDetailRequestOperation(String token, String id);
    }

    interface View extends MvpContract.ViewCallback {
        void getCarDetailSuccess(QueryCarDetailBean.DataBean data);

        void getMsgFail(String msg);
    }
}
