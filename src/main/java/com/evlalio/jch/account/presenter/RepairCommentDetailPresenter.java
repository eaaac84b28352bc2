/*
 * Fetches the detail of one repair comment by id for the detail view. The token is wrapped in a
 * map and sent with the id through ApiClient. The call is subscribed on the io scheduler and
 * observed on the main thread. The reply code picks one callback: STATUS_OK passes the data to
 * getRepairCommentDetailSuccess, the session-expired code calls tokenExpire, and any other code
 * shows the server's msg. Errors that yield no reply are logged and reported through showError.
 */
package com.evlalio.jch.account.presenter;

import com.orhanobut.logger.Logger;
import com.evlalio.jch.account.bean.RepairCommentDetailBean;
import com.evlalio.jch.account.contract.RepairCommentDetailContract;
import com.evlalio.jch.api.ApiClient;
import com.evlalio.jch.api.AppConstants;
import com.evlalio.jch.base.BasePresenter;
import com.evlalio.jch.status.StatusCode;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RepairCommentDetailPresenter extends BasePresenter<RepairCommentDetailContract.View> implements RepairCommentDetailContract.Presenter<RepairCommentDetailContract.View> {

    /**
     * Injected request source; the one request method in this class uses it.
     */
    private ApiClient apiService;

    public RepairCommentDetailPresenter(ApiClient apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getRepairCommentDetailRequestOperation(String token, String id) {
        // A one-entry token map is used because the ApiClient method takes a map together with the
        // id.
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        addSubscription(apiService.getRepairCommentDetailRequestOperation(map, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RepairCommentDetailBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error path logs the throwable before showing the view's generic
                        // error.
                        Logger.d("e=" + e);
                        view.showError();
                    }

                    @Override
                    public void onNext(RepairCommentDetailBean repairCommentDetailBean) {
                        // The reply is skipped when the bean is null or the view is no longer
                        // attached.
                        if (repairCommentDetailBean != null && view != null) {
                            int code = repairCommentDetailBean.getCode();
                            // Only STATUS_OK delivers data; the other two branches pass on just an
                            // expiry signal or the msg text.
                            if (StatusCode.STATUS_OK == code) {
                                view.getRepairCommentDetailSuccess(repairCommentDetailBean.getData());
                            } else if (AppConstants.RESULT_CODE_SESSION_EXPIRED == code) {
                                view.tokenExpire();
                            } else {
                                view.getMsgFail(repairCommentDetailBean.getMsg());
                            }
                        }
                    }
                }));
    }
}
