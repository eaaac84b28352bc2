/*
 * Pairs a presenter that loads comments by enterprise id and page with a view that gets the
 * comment list or a failure message. The page goes in as a String, and the result does not echo it
 * back.
 */
package com.evlalio.jch.enterprise.contract;

import com.evlalio.jch.base.MvpContract;
import com.evlalio.jch.enterprise.bean.EnterpriseCommentBean;

import java.util.List;

/**
 * Contract for loading one page of an enterprise's comments.
 */
public interface EnterpriseCommentContract {
    interface EnterpriseCommentPresenter<T> extends MvpContract.Presenter<T> {
        /**
         * 获取企业评价
         */
        void getEnterpriseCommentRequestOperation(String entId, String page);
    }

    interface EnterpriseCommentView extends MvpContract.ViewCallback {
        void getEnterpriseCommentSuccess(List<EnterpriseCommentBean.DataBean> data);

        void getMsgFail(String msg);
    }
}
