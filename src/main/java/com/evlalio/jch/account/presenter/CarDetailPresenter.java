/*
 * Loads one car's details by id and reports the outcome to the car-detail view. The token is put
 * into a map and sent with the id through ApiClient. The work is subscribed on the io scheduler
 * and observed on the main thread. Unlike several other presenters in this package, there is no
 * session-expired branch here. Any code other than STATUS_OK, an expired-session code included,
 * goes to getMsgFail with the server's msg.
 */
package com.evlalio.jch.account.presenter;

import com.orhanobut.logger.Logger;
import com.evlalio.jch.account.bean.QueryCarDetailBean;
import com.evlalio.jch.account.contract.CarDetailContract;
import com.evlalio.jch.api.ApiClient;
import com.evlalio.jch.base.BasePresenter;
import com.evlalio.jch.status.StatusCode;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CarDetailPresenter extends BasePresenter<CarDetailContract.View> implements CarDetailContract.Presenter<CarDetailContract.View> {

    /**
     * Injected request source; every request in this class goes through it.
     */
    private ApiClient apiService;

    public CarDetailPresenter(ApiClient apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getCarDetailRequestOperation(String token, String id) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        addSubscription(apiService.getCarDetailRequestOperation(map, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QueryCarDetailBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures land here rather than in onNext; they are
                        // logged and then shown through the view's generic error.
                        Logger.d("e=" + e);
                        view.showError();
                    }

                    @Override
                    public void onNext(QueryCarDetailBean queryCarDetailBean) {
                        // The reply is ignored when the bean is null or the view has been
                        // detached.
                        if (queryCarDetailBean != null && view != null) {
                            int code = queryCarDetailBean.getCode();
                            if (StatusCode.STATUS_OK == code) {
                                view.getCarDetailSuccess(queryCarDetailBean.getData());
                            } else {
                                view.getMsgFail(queryCarDetailBean.getMsg());
                            }
                        }
                    }
                }));
    }
}
