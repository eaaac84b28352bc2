package com.evlalio.jch.enterprise.contract;

import com.evlalio.jch.base.MvpContract;
import com.evlalio.jch.enterprise.bean.EnterpriseDetailBean;

/**
 * Contract for an enterprise's detail and for adding it to or removing it from the favourites.
 */
public interface EnterpriseDetailContract {
    interface EnterpriseDetailPresenter<T> extends MvpContract.Presenter<T> {
        /**
         * 获取企业详情
         */
        void getEnterpriseDetailRequestOperation(String entId);

        /**
         * 收藏企业
         */
        void getStoreEnterpriseRequestOperation(String token, String entId);

        /**
         * 取消收藏企业
         */
        void getCancelStoreEnterpriseRequestOperation(String token, String entId);
    }

    interface EnterpriseDetailView extends MvpContract.ViewCallback {
        void getEnterpriseDetailSuccess(EnterpriseDetailBean.DataBean data);

        void storeEnterpriseSuccess();

        void cancelStoreEnterpriseSuccess();

        void tokenExpire();

        void getMsgFail(String msg);
    }
}
