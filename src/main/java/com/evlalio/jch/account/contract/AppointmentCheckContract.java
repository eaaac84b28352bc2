package com.evlalio.jch.account.contract;

import com.evlalio.jch.base.MvpContract;

import java.util.List;

/**
 * MVP contract for submitting a check appointment. The presenter sends the request and reports the
 * result through the View callbacks.
 */
public interface AppointmentCheckContract {
    interface Presenter<T> extends MvpContract.Presenter<T> {
        /**
         * 检查预约提交
         */
        void getAppointmentCheckRequestOperation(String token, String enterpriseId, String vehicleBrand,
                                                 String vehicleModel, String orderTime, String orderMobile,
                                                 String remark, List<String> images);
    }

    interface View extends MvpContract.ViewCallback {
        void appointmentCheckSuccess();

        void tokenExpire();

        void getMsgFail(String msg);
    }
}
