/*
 * Loads the list of cars belonging to the current user for the car list view. The token is the
 * only input, wrapped in a map and passed to ApiClient. The request runs on the io scheduler and
 * is observed on the main thread. STATUS_OK hands the data to getUserCarSuccess, the
 * session-expired code calls tokenExpire, and every other code shows the server's msg. Transport
 * or parsing errors are logged and reported through showError.
 */
package com.evlalio.jch.account.presenter;

import com.orhanobut.logger.Logger;
import com.evlalio.jch.account.bean.QueryUserCarBean;
import com.evlalio.jch.account.contract.UserCarContract;
import com.evlalio.jch.api.ApiClient;
import com.evlalio.jch.api.AppConstants;
import com.evlalio.jch.base.BasePresenter;
import com.evlalio.jch.status.StatusCode;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserCarPresenter extends BasePresenter<UserCarContract.View> implements UserCarContract.Presenter<UserCarContract.View> {

    /**
     * Injected request source for the single request in this class.
     */
    private ApiClient apiService;

    public UserCarPresenter(ApiClient apiService) {
        this.apiService = apiService;
    }

    @Override
    public void getUserCarRequestOperation(String token) {

        // The token is the only value sent; this request takes no id or paging values.
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        addSubscription(apiService.getUserCarRequestOperation(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QueryUserCarBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures that produce no reply are logged and then shown as the view's
                        // generic error.
                        Logger.d("e=" + e);
                        view.showError();
                    }

                    @Override
                    public void onNext(QueryUserCarBean queryUserCarBean) {
                        // Replies are ignored when the bean is null or the view has detached.
                        if (queryUserCarBean != null && view != null) {
                            int code = queryUserCarBean.getCode();
                            if (StatusCode.STATUS_OK == code) {
                                // On STATUS_OK the whole data object from the bean is passed to
                                // the view unchanged.
                                view.getUserCarSuccess(queryUserCarBean.getData());
                            } else if (AppConstants.RESULT_CODE_SESSION_EXPIRED == code) {
                                view.tokenExpire();
                            } else {
                                view.getMsgFail(queryUserCarBean.getMsg());
                            }
                        }
                    }
                }));
    }
}
