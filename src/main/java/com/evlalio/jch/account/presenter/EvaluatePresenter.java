/*
 * Posts a rating and comment for a completed vehicle service and returns the server's data to the
 * view. Five Float scores, the comment text and an optional image list go into one parameter map,
 * and the token goes into a header map. The call runs on the io scheduler with the result observed
 * on the Android main thread. Response codes map to evaluateSuccess with bean.getData(),
 * tokenExpire, or getMsgFail with the server message.
 */
package com.evlalio.jch.account.presenter;

import com.orhanobut.logger.Logger;
import com.evlalio.jch.account.bean.EvaluateBean;
import com.evlalio.jch.account.contract.EvaluateContract;
import com.evlalio.jch.api.ApiClient;
import com.evlalio.jch.api.AppConstants;
import com.evlalio.jch.base.BasePresenter;
import com.evlalio.jch.status.StatusCode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @describe：评论Presenter
 */

public class EvaluatePresenter extends BasePresenter<EvaluateContract.View> implements EvaluateContract.Presenter<EvaluateContract.View> {


    /**
     * Set once through the constructor and used for the single submit.
     */
    private ApiClient apiService;

    public EvaluatePresenter(ApiClient apiService) {
        this.apiService = apiService;
    }

    @Override
    public void evaluateRequestOperation(String token, String fixId, Float grade, Float quality, Float efficiency, Float price, Float environment, String comment, List<String> images) {
        Map<String, String> headers = new HashMap<>();
        headers.put("token", token);
        // Object values let the Float scores, the comment and the image list share one map.
        Map<String, Object> params = new HashMap<>();

        // The fixId parameter is sent under the key vehicleFixId.
        params.put("vehicleFixId", fixId);
        // Scores are boxed Floats, so a null score is stored as a null value instead of being left
        // out.
        params.put("grade", grade);
        params.put("quality", quality);
        params.put("efficiency", efficiency);
        params.put("price", price);
        params.put("environment", environment);
        params.put("comment", comment);
        // images must not be null, since isEmpty is called on it; an empty list leaves the images
        // key out.
        if (!images.isEmpty()) {
            params.put("images", images);
        }


        // The request goes through fixEvaluateRequestOperation, whose name differs from this
        // method's own.
        addSubscription(apiService.fixEvaluateRequestOperation(headers, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EvaluateBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures in transport or parsing end here with showError.
                        Logger.d("e=" + e);
                        view.showError();
                    }

                    @Override
                    public void onNext(EvaluateBean bean) {

                        // A null response or a detached view means no callback fires.
                        if (bean == null || null == view) {
                            return;
                        }
                        int code = bean.getCode();

                        if (StatusCode.STATUS_OK == code) {
                            view.evaluateSuccess(bean.getData());
                        } else if (AppConstants.RESULT_CODE_SESSION_EXPIRED == code) {
                            view.tokenExpire();
                        } else {
                            view.getMsgFail(bean.getMsg());
                        }
                    }
                }));

    }
}
