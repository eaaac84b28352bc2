/*
 * Fetches the details of one appointment and reports the reply to the appointment-detail view. The
 * caller supplies a token and an id. The token goes into a map that is passed to ApiClient
 * together with the id. The request is subscribed on the io scheduler and observed on the Android
 * main thread, so the view callbacks run on the UI thread. The reply code selects one of three
 * view callbacks: success with the data, token expiry, or a failure message carrying the server's
 * msg.
 */
package com.evlalio.jch.account.presenter;

import com.orhanobut.logger.Logger;
import com.evlalio.jch.account.bean.QueryAppointmentDetailBean;
import com.evlalio.jch.account.contract.AppointmentDetailContract;
import com.evlalio.jch.api.ApiClient;
import com.evlalio.jch.api.AppConstants;
import com.evlalio.jch.base.BasePresenter;
import com.evlalio.jch.status.StatusCode;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AppointmentDetailPresenter extends BasePresenter<AppointmentDetailContract.View> implements AppointmentDetailContract.Presenter<AppointmentDetailContract.View> {

    /**
     * The request source, injected through the constructor; the only request method in this class
     * goes through it.
     */
    private ApiClient apiService;

    public AppointmentDetailPresenter(ApiClient apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getAppointmentDetailRequestOperation(String token, String id) {
        // The token is wrapped in a one-entry map because the ApiClient method takes a map plus
        // the id, not a bare token.
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        addSubscription(apiService.getAppointmentDetailRequestOperation(map, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QueryAppointmentDetailBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport and parsing errors end up here, apart from any server code;
                        // they are logged and the view shows its generic error.
                        Logger.d("e=" + e);
                        view.showError();
                    }

                    @Override
                    public void onNext(QueryAppointmentDetailBean queryAppointmentDetailBean) {
                        // A null bean or a detached view drops the reply, so none of the three
                        // callbacks fire.
                        if (queryAppointmentDetailBean != null && view != null) {
                            int code = queryAppointmentDetailBean.getCode();
                            if (StatusCode.STATUS_OK == code) {
                                view.getAppointmentDetailSuccess(queryAppointmentDetailBean.getData());
                            } else if (AppConstants.RESULT_CODE_SESSION_EXPIRED == code) {
                                view.tokenExpire();
                            } else {
                                view.getMsgFail(queryAppointmentDetailBean.getMsg());
                            }
                        }
                    }
                }));
    }
}
