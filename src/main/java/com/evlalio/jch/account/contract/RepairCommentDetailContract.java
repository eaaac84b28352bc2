/*
 * MVP contract that loads one repair comment's detail by token and id. The view receives the
 * DataBean holding the record, parts and projects, or else a failure message or token expiry.
 */
package com.evlalio.jch.account.contract;

import com.evlalio.jch.account.bean.RepairCommentDetailBean;
import com.evlalio.jch.base.MvpContract;

public interface RepairCommentDetailContract {
    interface Presenter<T> extends MvpContract.Presenter<T> {
        void getRepairCommentDetailRequestOperation(String token, String id);
    }

    interface View extends MvpContract.ViewCallback {
        void getRepairCommentDetailSuccess(RepairCommentDetailBean.DataBean data);

        void getMsgFail(String msg);

        void tokenExpire();
    }
}
