package com.evlalio.jch.account.contract;

import com.evlalio.jch.account.bean.QueryEnterpriseStoreBean;
import com.evlalio.jch.base.MvpContract;

import java.util.List;

/**
 * Contract for loading one page of the user's favourite enterprises as a list of store beans.
 */
public interface EnterpriseStoreContract {
    interface Presenter<T> extends MvpContract.Presenter<T> {
        /**
         * 获取企业门店
         */
        void getEnterpriseStoreRequestOperation(String token, String page);
    }

    interface View extends MvpContract.ViewCallback {
        void getEnterpriseStoreSuccess(List<QueryEnterpriseStoreBean.DataBean> list);

        void getMsgFail(String msg);

        void tokenExpire();
    }
}
