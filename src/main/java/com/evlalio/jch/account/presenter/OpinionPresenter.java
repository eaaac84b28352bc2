/*
 * Submits user feedback made of comment text, a contact mobile and an optional list of pictures.
 * The token goes in a string headers map. The feedback fields go in a params map typed Map<String,
 * Object>, so it can carry both plain strings and the picture list. The request runs on the io
 * scheduler and is observed on the main thread. STATUS_OK calls opinionSuccess without data, the
 * session-expired code calls tokenExpire, and other codes show the server's msg.
 */
package com.evlalio.jch.account.presenter;

import com.orhanobut.logger.Logger;
import com.evlalio.jch.account.bean.OpinionBean;
import com.evlalio.jch.account.contract.OpinionContract;
import com.evlalio.jch.api.ApiClient;
import com.evlalio.jch.api.AppConstants;
import com.evlalio.jch.base.BasePresenter;
import com.evlalio.jch.status.StatusCode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OpinionPresenter extends BasePresenter<OpinionContract.View> implements OpinionContract.Presenter<OpinionContract.View>
{
    /**
     * Injected request source used by the single submit method.
     */
    private ApiClient apiService;

    public OpinionPresenter(ApiClient apiService)
    {
        this.apiService = apiService;
    }

    @Override
    public void opinionRequestOperation(String token, String issueComment, String mobile, List<String> pictures)
    {
        Map<String, String> headers = new HashMap<>();
        // Values are typed as Object because images holds a List<String> while the other entries
        // are strings.
        Map<String, Object> params = new HashMap<>();
        headers.put("token", token);
        params.put("issueComment", issueComment);
        params.put("mobile", mobile);
        // pictures must not be null, since isEmpty is called on it directly. An empty list leaves
        // out the images key entirely instead of sending it empty.
        if (!pictures.isEmpty())
        {
            params.put("images", pictures);
        }
        addSubscription(apiService.opinionRequestOperation(headers, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OpinionBean>()
                {
                    @Override
                    public void onCompleted()
                    {

                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        // Transport or parsing failures are logged and shown through the view's
                        // generic error.
                        Logger.d("e=" + e);
                        view.showError();
                    }

                    @Override
                    public void onNext(OpinionBean opinionBean)
                    {
                        // A null reply or a detached view means no callback fires.
                        if (opinionBean != null && view != null)
                        {
                            int code = opinionBean.getCode();
                            // On success nothing from the bean is passed on; only the code is used
                            // to choose between success, token expiry and a failure message.
                            if (StatusCode.STATUS_OK == code)
                            {
                                view.opinionSuccess();
                            }
                            else if (AppConstants.RESULT_CODE_SESSION_EXPIRED == code)
                            {
                                view.tokenExpire();
                            }
                            else
                            {
                                view.getMsgFail(opinionBean.getMsg());
                            }
                        }
                    }
                }));
    }
}
