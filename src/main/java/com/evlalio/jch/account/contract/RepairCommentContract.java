package com.evlalio.jch.account.contract;

import com.evlalio.jch.account.bean.RepairCommentBean;
import com.evlalio.jch.base.MvpContract;

import java.util.List;

/**
 * Contract listing repair comment entries for the given page. The detail of one entry uses
 * RepairCommentDetailContract.
 */
public interface RepairCommentContract {
    interface Presenter<T> extends MvpContract.Presenter<T> {
        void getRepairCommentRequestOperation(String token, String page);
    }

    interface View extends MvpContract.ViewCallback {
        void getRepairCommentSuccess(List<RepairCommentBean.DataBean> data);

        void getMsgFail(String msg);

        void tokenExpire();
    }
}
