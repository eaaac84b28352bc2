/*
 * MVP contract that loads one work order's detail by token and id. The view receives the order's
 * DataBean of String fields, or else a failure message or token expiry.
 */
package com.evlalio.jch.account.contract;

import com.evlalio.jch.account.bean.WorkOrderDetailBean;
import com.evlalio.jch.base.MvpContract;

public interface WorkOrderDetailContract {
    interface Presenter<T> extends MvpContract.Presenter<T> {
        void getWorkOrderDetailRequestOperation(String token, String id);
    }

    interface View extends MvpContract.ViewCallback {
        void getWorkOrderDetailSuccess(WorkOrderDetailBean.DataBean data);

        void getMsgFail(String msg);

        void tokenExpire();
    }
}
