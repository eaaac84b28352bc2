package com.evlalio.jch.account.contract;

import com.evlalio.jch.account.bean.CheckEvaluateBean;
import com.evlalio.jch.base.MvpContract;

/**
 * Contract that loads the evaluation of one repair, identified by vehicleFixId, using the caller's
 * token.
 */
public interface CheckEvaluateContract {
    interface Presenter<T> extends MvpContract.Presenter<T> {
        /**
         * 检查评价
         */
        void getCheckEvaluateRequestOperation(String token, String vehicleFixId);
    }

    interface View extends MvpContract.ViewCallback {
        void getCheckEvaluateSuccess(CheckEvaluateBean.DataBean data);

        void tokenExpire();

        void getMsgFail(String msg);
    }
}
