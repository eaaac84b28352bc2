package com.evlalio.jch.account.contract;

import com.evlalio.jch.account.bean.MyAppointmentBean;
import com.evlalio.jch.base.MvpContract;

import java.util.List;

public interface MyAppointmentContract {
    interface Presenter<T> extends MvpContract.Presenter<T> {
        /**
         * Takes a token plus page, used as given, and returns a list of appointments on
         * success.
         */
        void getMyAppointmentRequestOperation(String token, String page);
    }

    interface View extends MvpContract.ViewCallback {
        void getMyAppointmentSuccess(List<MyAppointmentBean.DataBean> data);

        void getMsgFail(String msg);

        void tokenExpire();
    }
}
