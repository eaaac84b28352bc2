package com.evlalio.jch.account.contract;

import com.evlalio.jch.account.bean.UserInfoBean;
import com.evlalio.jch.base.MvpContract;

public interface UserInfoContract {
    interface Presenter<T> extends MvpContract.Presenter<T> {
        void getUserInfoRequestOperation(String token);

        /**
         * Every profile field, including ownerGender, is sent as a String. ownerAvatar is passed as
         * given.
         */
        void updateUserInfoRequestOperation(String token, String ownerAvatar, String ownerNickname, String ownerMobile, String ownerGender, String ownerRegion);
    }

    interface View extends MvpContract.ViewCallback {
        void getUserInfoSuccess(UserInfoBean.DataBean data);

        void updateUserInfoSuccess();

        void tokenExpire();

        void getMsgFail(String msg);
    }
}
