package com.evlalio.jch.account.contract;

import com.evlalio.jch.account.bean.QueryEnterpriseCategoryBean;
import com.evlalio.jch.base.MvpContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Contract for booking a protection appointment. The categories argument is typed as ArrayList, so
 * callers must pass that concrete list type.
 */
public interface AppointmentProtectContract {
    interface Presenter<T> extends MvpContract.Presenter<T> {
        void getAppointmentProtectRequestOperation(String token, String orderId, String tvName, String contact,
                                                   String contactMobile, String contactAddress,
                                                   List<String> imageList, ArrayList<QueryEnterpriseCategoryBean.DataBean> categories);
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
