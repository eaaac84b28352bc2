package com.evlalio.jch.account.contract;

import com.evlalio.jch.account.bean.UserInfoBean;
import com.evlalio.jch.base.MvpContract;

public interface UserInfoContract {
    interface Presenter<T> extends MvpContract.Presenter<T> {
        void getUserInfoRequestOperation(String token);

        /**
         * Every profile field, including age, is sent as a String. pictureUpdate is passed as
         * given.
         */
        void updateUserInfoRequestOperation(String token, String name, String sex, String age, String address, String pictureUpdate);
    }

    interface View extends MvpContract.ViewCallback {
        void getUserInfoSuccess(UserInfoBean.DataBean data);

        void updateUserInfoSuccess();

        void tokenExpire();

        void getMsgFail(String msg);
    }
}
