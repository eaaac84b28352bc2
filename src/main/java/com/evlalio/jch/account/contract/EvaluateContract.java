package com.evlalio.jch.account.contract;

import com.evlalio.jch.account.bean.EvaluateBean;
import com.evlalio.jch.base.MvpContract;

import java.util.List;

public interface EvaluateContract {
    /**
     * Scores are boxed Float values, so a caller may pass null. The total is sent alongside the
     * separate scores.
     */
    interface Presenter<T> extends MvpContract.Presenter<T> {
        /**
         * 提交评价
         */
        void evaluateRequestOperation(String token, String orderId, Float repair, Float price, Float environment,
                                      Float punctual, Float total, String content, List<String> list);
    }

    interface View extends MvpContract.ViewCallback {
        void evaluateSuccess(EvaluateBean.DataBean data);

        void tokenExpire();

        void getMsgFail(String msg);
    }
}
