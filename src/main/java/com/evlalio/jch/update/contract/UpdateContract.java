/*
 * Pairs the update request with its two outcomes. The presenter starts the check, and the view
 * gets either the version data or the server's failure message.
 */
package com.evlalio.jch.update.contract;

import com.evlalio.jch.base.MvpContract;
import com.evlalio.jch.update.bean.UpdateAppBean;

/**
 * Contract for checking the latest app version.
 */
public interface UpdateContract {
    interface UpdatePresenter<T> extends MvpContract.Presenter<T> {
        /**
         * 检查更新
         */
        void checkUpdateAppRequestOperation();
    }

    /**
     * Only one of the two callbacks runs for each server reply.
     */
    interface UpdateView extends MvpContract.ViewCallback {
        void checkUpdateAppSuccess(UpdateAppBean.DataBean data);

        void getMsgFail(String msg);
    }
}
