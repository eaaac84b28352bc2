package com.evlalio.jch.account.contract;

import com.evlalio.jch.account.bean.QueryEnterpriseCategoryBean;
import com.evlalio.jch.base.MvpContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Contract for booking a protection appointment. The serviceList argument is typed as ArrayList, so
 * callers must pass that concrete list type.
 */
public interface AppointmentProtectContract {
    interface Presenter<T> extends MvpContract.Presenter<T> {
        void getAppointmentProtectRequestOperation(String token, String enterpriseId, String vehicleId, String orderTime,
                                                   String orderMobile, String remark,
                                                   List<String> images, ArrayList<QueryEnterpriseCategoryBean.DataBean> serviceList);
    }

    interface View extends MvpContract.ViewCallback {
        /**
         * On success the view receives the order id as a String.
         */
        void appointmentProtectSuccess(String orderId);

        void tokenExpire();

        void getMsgFail(String msg);
    }
}
