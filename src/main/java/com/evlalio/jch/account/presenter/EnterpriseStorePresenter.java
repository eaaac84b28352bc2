/*
 * Loads one page of enterprise stores for a paged list view. The token travels in a headers map
 * and the paging values travel in a separate params map; both maps go to ApiClient. The reply is
 * produced on the io scheduler and observed on the main thread. STATUS_OK passes the page data to
 * the view, and the session-expired code asks the view to handle token expiry. Any other code
 * shows the server's message.
 */
package com.evlalio.jch.account.presenter;

import com.orhanobut.logger.Logger;
import com.evlalio.jch.account.bean.QueryEnterpriseStoreBean;
import com.evlalio.jch.account.contract.EnterpriseStoreContract;
import com.evlalio.jch.api.ApiClient;
import com.evlalio.jch.api.AppConstants;
import com.evlalio.jch.base.BasePresenter;
import com.evlalio.jch.status.StatusCode;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EnterpriseStorePresenter extends BasePresenter<EnterpriseStoreContract.View> implements EnterpriseStoreContract.Presenter<EnterpriseStoreContract.View> {

    private ApiClient apiService;

    public EnterpriseStorePresenter(ApiClient apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getEnterpriseStoreRequestOperation(String token, String page) {
        Map<String, String> headers = new HashMap<>();
        headers.put("token", token);
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        // The page size is fixed here at 20 per request, so a caller cannot ask for a different
        // size through this method.
        params.put("limit", "20");
        addSubscription(apiService.getEnterpriseStoreRequestOperation(headers, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QueryEnterpriseStoreBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors without a reply body are logged and shown as the view's generic
                        // error.
                        Logger.d("e=" + e);
                        view.showError();
                    }

                    @Override
                    public void onNext(QueryEnterpriseStoreBean queryEnterpriseStoreBean) {
                        // Replies are dropped when the bean is null or the view has detached, so
                        // no callback runs.
                        if (queryEnterpriseStoreBean != null && view != null) {
                            int code = queryEnterpriseStoreBean.getCode();
                            if (StatusCode.STATUS_OK == code) {
                                view.getEnterpriseStoreSuccess(queryEnterpriseStoreBean.getData());
                            } else if (AppConstants.RESULT_CODE_SESSION_EXPIRED == code) {
                                view.tokenExpire();
                            } else {
                                view.getMsgFail(queryEnterpriseStoreBean.getMsg());
                            }
                        }
                    }
                }));
    }
}
