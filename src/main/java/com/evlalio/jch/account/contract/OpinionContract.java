/*
 * MVP contract for sending feedback content, a contact string and a list of photo strings with the
 * caller's token. The view is told of success, of failure with a message, or of token expiry.
 */
package com.evlalio.jch.account.contract;

import com.evlalio.jch.base.MvpContract;

import java.util.List;

public interface OpinionContract {
    interface Presenter<T> extends MvpContract.Presenter<T> {
        /**
         * 发送意见反馈
         */
        void opinionRequestOperation(String token, String content, String contact, List<String> mTempPhotos);
    }

    interface View extends MvpContract.ViewCallback {
        void opinionSuccess();

        void tokenExpire();

        void getMsgFail(String msg);
    }
}
