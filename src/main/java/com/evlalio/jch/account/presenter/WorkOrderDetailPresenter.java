/*
 * Loads one work order's detail through ApiClient and passes the result to the view kept by
 * BasePresenter. The token goes in a map and orderId is passed as a separate argument. The call
 * subscribes on the IO scheduler, delivers on the Android main thread and is registered through
 * the inherited addSubscription. StatusCode.STATUS_OK sends the data to getWorkOrderDetailSuccess,
 * AppConstants.RESULT_CODE_SESSION_EXPIRED calls tokenExpire, and any other code shows the server
 * message through getMsgFail.
 */
package com.evlalio.jch.account.presenter;

import com.orhanobut.logger.Logger;
import com.evlalio.jch.account.bean.WorkOrderDetailBean;
import com.evlalio.jch.account.contract.WorkOrderDetailContract;
import com.evlalio.jch.api.ApiClient;
import com.evlalio.jch.api.AppConstants;
import com.evlalio.jch.base.BasePresenter;
import com.evlalio.jch.status.StatusCode;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WorkOrderDetailPresenter extends BasePresenter<WorkOrderDetailContract.View> implements WorkOrderDetailContract.Presenter<WorkOrderDetailContract.View> {

    /**
     * Given at construction and used for the single request this presenter makes.
     */
    private ApiClient apiService;

    public WorkOrderDetailPresenter(ApiClient apiService) {
        this.apiService = apiService;
    }


    @Override
    public void getWorkOrderDetailRequestOperation(String token, String orderId) {
        Map<String, String> map = new HashMap<>();
        // Only the token goes in the map, and orderId travels as its own parameter to ApiClient.
        map.put("token", token);
        addSubscription(apiService.getWorkOrderDetailRequestOperation(map, orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WorkOrderDetailBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        view.showError();
                    }

                    @Override
                    public void onNext(WorkOrderDetailBean workOrderDetailBean) {
                        // If the response or the view is null, nothing is reported.
                        if (workOrderDetailBean != null && view != null) {
                            int code = workOrderDetailBean.getCode();
                            // Checked in order: success, then session expiry, then everything
                            // else, so an unrecognised code still reaches getMsgFail.
                            if (StatusCode.STATUS_OK == code) {
                                view.getWorkOrderDetailSuccess(workOrderDetailBean.getData());
                            } else if (AppConstants.RESULT_CODE_SESSION_EXPIRED == code) {
                                view.tokenExpire();
                            } else {
                                view.getMsgFail(workOrderDetailBean.getMsg());
                            }
                        }

                    }
                }));
    }

}
