/*
 * Requests the list of enterprise categories and passes it to the category view. The token goes to
 * ApiClient as a plain string rather than inside a header map. The call runs on the io scheduler
 * and reports on the main thread. STATUS_OK delivers the data. Every other code, with no separate
 * token-expiry case, shows the server's msg through getMsgFail.
 */
package com.evlalio.jch.account.presenter;

import com.orhanobut.logger.Logger;
import com.evlalio.jch.account.bean.QueryEnterpriseCategoryBean;
import com.evlalio.jch.account.contract.EnterpriseCategoryContract;
import com.evlalio.jch.api.ApiClient;
import com.evlalio.jch.base.BasePresenter;
import com.evlalio.jch.status.StatusCode;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EnterpriseCategoryPresenter extends BasePresenter<EnterpriseCategoryContract.View> implements EnterpriseCategoryContract.Presenter<EnterpriseCategoryContract.View> {

    private ApiClient apiService;

    public EnterpriseCategoryPresenter(ApiClient apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getEnterpriseCategoryRequestOperation(String token) {
        // The subscription is handed to addSubscription, inherited from BasePresenter, instead of
        // being discarded.
        addSubscription(apiService.getEnterpriseCategoryRequestOperation(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QueryEnterpriseCategoryBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures that produce no reply body are logged and turned into the
                        // view's generic error.
                        Logger.d("e=" + e);
                        view.showError();
                    }

                    @Override
                    public void onNext(QueryEnterpriseCategoryBean queryEnterpriseCategoryBean) {
                        // A null bean or a view that is no longer attached means the reply is
                        // dropped.
                        if (queryEnterpriseCategoryBean != null && view != null) {
                            int code = queryEnterpriseCategoryBean.getCode();
                            if (StatusCode.STATUS_OK == code) {
                                view.getEnterpriseCategorySuccess(queryEnterpriseCategoryBean.getData());
                            } else {
                                view.getMsgFail(queryEnterpriseCategoryBean.getMsg());
                            }
                        }
                    }
                }));
    }
}
