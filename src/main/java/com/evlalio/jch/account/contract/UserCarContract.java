/*
 * MVP contract that fetches the list of cars owned by the user, using the token. The view gets
 * that list, a failure message, or a token-expiry call.
 */
package com.evlalio.jch.account.contract;

import com.evlalio.jch.account.bean.QueryUserCarBean;
import com.evlalio.jch.base.MvpContract;

import java.util.List;

public interface UserCarContract {
    interface Presenter<T> extends MvpContract.Presenter<T> {
        /**
         * 获取用户拥有的车
         */
        void getUserCarRequestOperation(String token);
    }

    interface View extends MvpContract.ViewCallback {
        void getUserCarSuccess(List<QueryUserCarBean.DataBean> list);

        void getMsgFail(String msg);

        void tokenExpire();
    }
}
