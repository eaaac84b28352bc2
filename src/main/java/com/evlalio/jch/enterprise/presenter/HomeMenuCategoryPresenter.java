/*
 * Loads the home menu categories for the HomeMenuView and caches them for offline use. The request
 * runs on the IO scheduler and reports on the main thread. A success code saves the list as
 * fastjson JSON under "homeMenuCategoryCash" before showing it. A failed request reads that key
 * back and replays the list, and calls showError only when nothing is saved. Any other response
 * code shows the server message and leaves the cache as it was.
 */
package com.evlalio.jch.enterprise.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.evlalio.jch.account.bean.HomeMenuCategoryBean;
import com.evlalio.jch.api.ApiClient;
import com.evlalio.jch.base.BasePresenter;
import com.evlalio.jch.base.BaseApplication;
import com.evlalio.jch.enterprise.contract.HomeMenuContract;
import com.evlalio.jch.status.StatusCode;
import com.evlalio.jch.util.SharedPrefUtil;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeMenuCategoryPresenter extends BasePresenter<HomeMenuContract.HomeMenuView> implements HomeMenuContract.HomeMenuPresenter<HomeMenuContract.HomeMenuView> {
    /**
     * The request gateway given at construction and used for the single menu request.
     */
    private ApiClient requestService;

    public HomeMenuCategoryPresenter(ApiClient requestService) {
        this.requestService = requestService;
    }

    /**
     * 获取菜单item分类
     */
    @Override
    public void getHomeMenuCategoryRequestOperation() {
        addSubscription(requestService.getHomeMenuCategoryRequestOperation().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HomeMenuCategoryBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        // TextUtils.isEmpty is true for both a null and an empty stored string, so
                        // a first run with no successful load ends in showError.
                        String jsonString = SharedPrefUtil.getString(BaseApplication.getApp(), "homeMenuCategoryCash");
                        if (TextUtils.isEmpty(jsonString)) {
                            view.showError();
                        } else {
                            // parseArray rebuilds DataBean objects from the JSON written in
                            // onNext, so the view gets the same kind of list as after a live
                            // response.
                            view.getHomeMenuCategorySuccess(JSON.parseArray(jsonString, HomeMenuCategoryBean.DataBean.class));
                        }
                    }

                    @Override
                    public void onNext(HomeMenuCategoryBean homeMenuCategoryBean) {
                        // A null bean or a detached view returns early, and the cache is not
                        // written for that emission.
                        if (homeMenuCategoryBean == null || view == null) {
                            return;
                        }
                        // Only StatusCode.STATUS_OK refreshes the cache. A rejected response does
                        // not replace the last good menu list.
                        if (StatusCode.STATUS_OK == homeMenuCategoryBean.getCode()) {
                            List<HomeMenuCategoryBean.DataBean> data = homeMenuCategoryBean.getData();
                            String jsonString = JSON.toJSONString(data);
                            // Writing the cache before calling the view means the saved copy is
                            // already current when the view receives the list.
                            SharedPrefUtil.putString(BaseApplication.getApp(), "homeMenuCategoryCash", jsonString);
                            Logger.e("jsonString=" + jsonString);

                            view.getHomeMenuCategorySuccess(data);
                        } else {
                            view.getMsgFail(homeMenuCategoryBean.getMsg());
                        }
                    }
                }));
    }
}
