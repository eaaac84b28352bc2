/*
 * Uploads a new profile picture from a local file path and reports the result to the view. The
 * token goes into a header map, and the file is wrapped as a multipart part named "file". Both are
 * sent through ApiClient, subscribed on the io scheduler and observed on the main thread. On
 * STATUS_OK the view receives the bean's src value. Every other code goes to
 * updateUserHeadImageFail, not getMsgFail, and there is no session-expired branch.
 */
package com.evlalio.jch.account.presenter;

import com.orhanobut.logger.Logger;
import com.evlalio.jch.account.bean.UploadFileBean;
import com.evlalio.jch.account.contract.UserHeadImageContract;
import com.evlalio.jch.api.ApiClient;
import com.evlalio.jch.base.BasePresenter;
import com.evlalio.jch.status.StatusCode;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserHeadImagePresenter extends BasePresenter<UserHeadImageContract.View> implements UserHeadImageContract.Presenter<UserHeadImageContract.View>
{
    /**
     * Injected request source for the upload.
     */
    private ApiClient apiService;

    public UserHeadImagePresenter(ApiClient apiService)
    {
        this.apiService = apiService;
    }

    @Override
    public void updateUserHeadImageRequestOperation(String token, String filePath)
    {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        // The path is not checked here; File only wraps it, so a bad path shows up only once the
        // request body is read.
        File file = new File(filePath);
        // The whole file becomes the request body, tagged with the multipart/form-data media type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The form field is named "file" and the part's filename is taken from the path's last
        // segment, so "/sdcard/pics/head.jpg" is sent as "head.jpg".
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);


        addSubscription(apiService.updateUserHeadImageRequestOperation(map, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadFileBean>()
                {
                    @Override
                    public void onCompleted()
                    {

                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        // Upload failures without a reply are logged and shown as the view's
                        // generic error.
                        Logger.d("e=" + e);
                        view.showError();
                    }

                    @Override
                    public void onNext(UploadFileBean uploadFileBean)
                    {
                        // A null bean or a detached view means the upload result is not reported.
                        if (uploadFileBean != null && view != null)
                        {
                            int code = uploadFileBean.getCode();
                            // STATUS_OK passes on the uploaded file's src; any other code passes
                            // the server's msg to the upload-specific failure callback.
                            if (StatusCode.STATUS_OK == code)
                            {
                                view.updateUserHeadImageSuccess(uploadFileBean.getSrc());
                            }
                            else
                            {
                                view.updateUserHeadImageFail(uploadFileBean.getMsg());
                            }
                        }
                    }
                }));


    }
}
