/*
 * MVP contract for one appointment's detail. The presenter takes a token and an appointment id.
 * The view is declared to receive the detail bean on success, a message on failure, or a
 * token-expiry call.
 */
package com.evlalio.jch.account.contract;

import com.evlalio.jch.account.bean.QueryAppointmentDetailBean;
import com.evlalio.jch.base.MvpContract;

public interface AppointmentDetailContract {
    interface Presenter<T> extends MvpContract.Presenter<T> {
        /**
         * 获取预约详情
         */
        void getAppointmentDetailRequestOperation(String token, String id);
    }

    interface View extends MvpContract.ViewCallback {
        void getAppointmentDetailSuccess(QueryAppointmentDetailBean.DataBean data);

        void getMsgFail(String msg);

        void tokenExpire();
    }
}
