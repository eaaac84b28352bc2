/*
 * MVP contract for uploading a new head image from a file path, with the token. The view gets the
 * resulting url or a failure message; it has no token-expiry callback.
 */
package com.evlalio.jch.account.contract;

import com.evlalio.jch.base.MvpContract;

public interface UserHeadImageContract {
    interface Presenter<T> extends MvpContract.Presenter<T> {
        void updateUserHeadImageRequestOperation(String token, String filePath);
    }

    interface View extends MvpContract.ViewCallback {
        void updateUserHeadImageSuccess(String url);

        void updateUserHeadImageFail(String msg);
    }
}
