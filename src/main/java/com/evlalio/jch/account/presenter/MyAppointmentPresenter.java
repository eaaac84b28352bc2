/*
 * Loads one page of the user's appointments for a paged list view. The token goes in a headers map
 * and the page plus a fixed limit go in a params map; both are sent through ApiClient. The request
 * runs on the io scheduler and is observed on the main thread. STATUS_OK hands the page data to
 * the view, the session-expired code calls tokenExpire, and every other code shows the server's
 * msg.
 */
package com.evlalio.jch.account.presenter;

import com.orhanobut.logger.Logger;
import com.evlalio.jch.account.bean.MyAppointmentBean;
import com.evlalio.jch.account.contract.MyAppointmentContract;
import com.evlalio.jch.api.ApiClient;
import com.evlalio.jch.api.AppConstants;
import com.evlalio.jch.base.BasePresenter;
import com.evlalio.jch.status.StatusCode;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyAppointmentPresenter extends BasePresenter<MyAppointmentContract.View> implements MyAppointmentContract.Presenter<MyAppointmentContract.View> {

    private ApiClient apiService;

    public MyAppointmentPresenter(ApiClient apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getMyAppointmentRequestOperation(String token, String page) {

        // Headers and params are built as separate maps because the ApiClient method takes them as
        // two arguments, keeping the token apart from the paging values.
        Map<String, String> headers = new HashMap<>();
        headers.put("token", token);
        Map<String, String> params = new HashMap<>();
        // page is passed through as a string without validation; the caller chooses which page to
        // load.
        params.put("page", page);
        // The page size is fixed at 20, so each call asks for at most one block of 20 entries.
        params.put("limit", "20");
        addSubscription(apiService.getMyAppointmentRequestOperation(headers, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyAppointmentBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures without a reply are logged and shown as the view's generic
                        // error.
                        Logger.d("e=" + e);
                        view.showError();
                    }

                    @Override
                    public void onNext(MyAppointmentBean myAppointmentBean) {
                        // Nothing is delivered when the bean is null or the view is gone.
                        if (myAppointmentBean != null && view != null) {
                            int code = myAppointmentBean.getCode();
                            if (StatusCode.STATUS_OK == code) {
                                view.getMyAppointmentSuccess(myAppointmentBean.getData());
                            } else if (AppConstants.RESULT_CODE_SESSION_EXPIRED == code) {
                                view.tokenExpire();
                            } else {
                                view.getMsgFail(myAppointmentBean.getMsg());
                            }
                        }
                    }
                }));
    }
}
