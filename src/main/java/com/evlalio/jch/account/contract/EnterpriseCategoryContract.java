/*
 * MVP contract for fetching the enterprise category list with the caller's token. The view gets
 * the list on success, a message on failure, or a token-expiry call.
 */
package com.evlalio.jch.account.contract;

import com.evlalio.jch.account.bean.QueryEnterpriseCategoryBean;
import com.evlalio.jch.base.MvpContract;

import java.util.List;

public interface EnterpriseCategoryContract {
    interface Presenter<T> extends MvpContract.Presenter<T> {
        /**
         * 获取企业分类
         */
        void getEnterpriseCategoryRequestOperation(String token);
    }

    interface View extends MvpContract.ViewCallback {
        void getEnterpriseCategorySuccess(List<QueryEnterpriseCategoryBean.DataBean> list);

        void getMsgFail(String msg);

        void tokenExpire();
    }
}
