/*
 * Requests one page of comments for an enterprise and passes the page data to the
 * EnterpriseCommentView. The query map holds the enterprise id, the caller's page string and a
 * fixed limit of "20". The request runs on the IO scheduler, and the result arrives on the main
 * thread. A success code forwards getData(), any other code forwards the server message, and a
 * failure calls showError.
 */
package com.evlalio.jch.enterprise.presenter;

import com.orhanobut.logger.Logger;
import com.evlalio.jch.api.ApiClient;
import com.evlalio.jch.base.BasePresenter;
import com.evlalio.jch.enterprise.bean.EnterpriseCommentBean;
import com.evlalio.jch.enterprise.contract.EnterpriseCommentContract;
import com.evlalio.jch.status.StatusCode;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EnterpriseCommentPresenter extends BasePresenter<EnterpriseCommentContract.EnterpriseCommentView> implements EnterpriseCommentContract.EnterpriseCommentPresenter<EnterpriseCommentContract.EnterpriseCommentView> {

    /**
     * The request gateway given at construction and used for the comment query.
     */
    private ApiClient requestService;

    public EnterpriseCommentPresenter(ApiClient requestService) {
        this.requestService = requestService;
    }

    /**
     * 获取企业评价
     */
    @Override
    public void getEnterpriseCommentRequestOperation(String entId, String page) {
        // Builds the query values. For example, entId "15" and page "2" give {enterpriseId=15,
        // page=2, limit=20}. Both page and limit are strings, passed as they are with no parsing.
        Map<String, String> map = new HashMap<>();
        map.put("enterpriseId", entId);
        map.put("page", page);
        // The limit is fixed here, so callers choose only the page and cannot change how many
        // comments each request asks for.
        map.put("limit", "20");
        addSubscription(requestService.getEnterpriseCommentRequestOperation(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EnterpriseCommentBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        view.showError();
                    }

                    @Override
                    public void onNext(EnterpriseCommentBean enterpriseCommentBean) {
                        // A null bean or a detached view drops this page without any callback.
                        if (enterpriseCommentBean == null || view == null) {
                            return;
                        }
                        // Only StatusCode.STATUS_OK delivers the page. Any other code shows the
                        // server message instead.
                        if (StatusCode.STATUS_OK == enterpriseCommentBean.getCode()) {
                            view.getEnterpriseCommentSuccess(enterpriseCommentBean.getData());
                        } else {
                            view.getMsgFail(enterpriseCommentBean.getMsg());
                        }
                    }
                }));
    }
}
