/*
 * Runs the version check off the main thread and delivers the result on it. An OK status code
 * sends the data to the view; any other code sends the server message. A transport error is logged
 * and shown as a generic error.
 */
package com.evlalio.jch.update.presenter;

import com.orhanobut.logger.Logger;
import com.evlalio.jch.api.ApiClient;
import com.evlalio.jch.base.BasePresenter;
import com.evlalio.jch.status.StatusCode;
import com.evlalio.jch.update.bean.UpdateAppBean;
import com.evlalio.jch.update.contract.UpdateContract;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Asks the server for the latest app version; the view decides whether it is newer.
 */
public class UpdatePresenter extends BasePresenter<UpdateContract.UpdateView> implements UpdateContract.UpdatePresenter<UpdateContract.UpdateView> {
    /**
     * Supplied by the caller, so tests or other wiring can provide their own client.
     */
    private ApiClient requestService;

    public UpdatePresenter(ApiClient requestService) {
        this.requestService = requestService;
    }

    /**
     * 检查更新
     */
    @Override
    public void checkUpdateAppRequestOperation() {
        // subscribeOn(io) runs the network call in the background, and observeOn(mainThread) lets
        // the callbacks touch views. The subscription goes to addSubscription so BasePresenter can
        // track it.
        addSubscription(requestService.checkUpdateAppRequestOperation().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UpdateAppBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        view.showError();
                    }

                    @Override
                    public void onNext(UpdateAppBean updateAppBean) {
                        // The view may already be detached when the reply arrives. A null body is
                        // dropped silently.
                        if (updateAppBean == null || view == null) {
                            return;
                        }
                        // Only the code decides success; an OK reply can still carry null data.
                        if (StatusCode.STATUS_OK == updateAppBean.getCode()) {
                            view.checkUpdateAppSuccess(updateAppBean.getData());
                        } else {
                            view.getMsgFail(updateAppBean.getMsg());
                        }
                    }
                }));
    }
}
