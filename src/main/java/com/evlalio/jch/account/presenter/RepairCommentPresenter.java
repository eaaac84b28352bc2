/*
 * Loads one page of repair comments for a paged list view. The token is sent in a headers map, and
 * the page plus a fixed limit are sent in a params map through ApiClient. The request is
 * subscribed on the io scheduler and observed on the main thread. STATUS_OK passes the page data
 * to the view, the session-expired code calls tokenExpire, and other codes show the server's msg.
 * Errors without a reply are logged and shown as the generic error.
 */
package com.evlalio.jch.account.presenter;

import com.orhanobut.logger.Logger;
import com.evlalio.jch.account.bean.RepairCommentBean;
import com.evlalio.jch.account.contract.RepairCommentContract;
import com.evlalio.jch.api.ApiClient;
import com.evlalio.jch.api.AppConstants;
import com.evlalio.jch.base.BasePresenter;
import com.evlalio.jch.status.StatusCode;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能: 报修评论
 */
public class RepairCommentPresenter extends BasePresenter<RepairCommentContract.View> implements RepairCommentContract.Presenter<RepairCommentContract.View> {
    /**
     * Injected request source used for the paged request.
     */
    private ApiClient apiService;

    public RepairCommentPresenter(ApiClient apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getRepairCommentRequestOperation(String token, String page) {
        // The token travels as a header, kept apart from the paging params.
        Map<String, String> headers = new HashMap<>();
        headers.put("token", token);

        Map<String, String> params = new HashMap<>();
        // page is forwarded as an unchecked string; which page comes next is up to the caller.
        params.put("page", page);
        // Page size is fixed at 20 entries per request.
        params.put("limit", "20");

        addSubscription(apiService.getRepairCommentRequestOperation(headers, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RepairCommentBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        view.showError();
                    }

                    @Override
                    public void onNext(RepairCommentBean repairCommentBean) {
                        // A null bean or a detached view drops the reply without calling the view.
                        if (repairCommentBean != null && view != null) {
                            int code = repairCommentBean.getCode();
                            if (StatusCode.STATUS_OK == code) {
                                view.getRepairCommentSuccess(repairCommentBean.getData());
                            } else if (AppConstants.RESULT_CODE_SESSION_EXPIRED == code) {
                                view.tokenExpire();
                            } else {
                                view.getMsgFail(repairCommentBean.getMsg());
                            }
                        }
                    }
                }));
    }
}
