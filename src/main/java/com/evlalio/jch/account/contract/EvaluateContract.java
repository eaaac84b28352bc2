package com.evlalio.jch.account.contract;

import com.evlalio.jch.account.bean.EvaluateBean;
import com.evlalio.jch.base.MvpContract;

import java.util.List;

public interface EvaluateContract {
    /**
     * Scores are boxed Float values, so a caller may pass null. The grade is sent alongside the
     * separate scores.
     */
    interface Presenter<T> extends MvpContract.Presenter<T> {
        /**
         * 提交评价
         */
        void evaluateRequestOperation(String token, String fixId, Float grade, Float quality, Float efficiency,
                                      Float price, Float environment, String comment, List<String> images);
    }

    interface View extends MvpContract.ViewCallback {
        void evaluateSuccess(EvaluateBean.DataBean data);

        void tokenExpire();

        void getMsgFail(String msg);
    }
}
