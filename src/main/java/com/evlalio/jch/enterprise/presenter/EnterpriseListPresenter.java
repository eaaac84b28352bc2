/*
 * Runs three paged enterprise queries, nearby, discovery and search, each reported to its own
 * success method on the EnterpriseView. Each query builds a string map with region, coordinates,
 * page and a fixed limit of "20". The nearby query takes its coordinates from the caller.
 * Discovery and search read the saved "latitude" and "longitude" floats from shared preferences.
 * Search calls the same ApiClient endpoint as discovery, sending entName in place of category and
 * sort, and routes its result to getSearchEnterpriseSuccess. Every request runs on the IO
 * scheduler and reports on the main thread.
 */
package com.evlalio.jch.enterprise.presenter;

import com.orhanobut.logger.Logger;
import com.evlalio.jch.api.ApiClient;
import com.evlalio.jch.base.BasePresenter;
import com.evlalio.jch.base.BaseApplication;
import com.evlalio.jch.enterprise.bean.DiscoveryEnterpriseBean;
import com.evlalio.jch.enterprise.bean.NearbyEnterpriseBean;
import com.evlalio.jch.enterprise.contract.EnterpriseContract;
import com.evlalio.jch.status.StatusCode;
import com.evlalio.jch.util.SharedPrefUtil;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EnterpriseListPresenter extends BasePresenter<EnterpriseContract.EnterpriseView> implements EnterpriseContract.EnterprisePresenter<EnterpriseContract.EnterpriseView> {
    /**
     * The request gateway used by all three enterprise queries.
     */
    private ApiClient requestService;

    public EnterpriseListPresenter(ApiClient requestService) {
        this.requestService = requestService;
    }

    /**
     * 获取附近企业
     */
    @Override
    public void getNearbyEnterpriseRequestOperation(String region, String lng, String lat, String page) {
        // The coordinates are passed through as the caller's strings. For example, region "A", lng
        // "116.4", lat "39.9" and page "1" give a map with those four values plus limit "20".
        Map<String, String> map = new HashMap<>();
        map.put("region", region);
        map.put("lng", lng);
        map.put("lat", lat);
        map.put("page", page);
        map.put("limit", "20");
        addSubscription(requestService.getNearbyEnterpriseRequestOperation(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NearbyEnterpriseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        view.showError();
                    }

                    @Override
                    public void onNext(NearbyEnterpriseBean nearbyEnterpriseBean) {
                        // A null bean or a detached view ends the callback without notifying the
                        // view.
                        if (nearbyEnterpriseBean == null || view == null) {
                            return;
                        }
                        // Only StatusCode.STATUS_OK delivers the nearby list. Any other code shows
                        // the server's msg.
                        if (StatusCode.STATUS_OK == nearbyEnterpriseBean.getCode()) {
                            view.getNearbyEnterpriseSuccess(nearbyEnterpriseBean.getData());
                        } else {
                            view.getMsgFail(nearbyEnterpriseBean.getMsg());
                        }
                    }
                }));
    }

    /**
     * 获取发现企业
     */
    @Override
    public void getDiscoveryEnterpriseRequestOperation(String region, String category, String sort, String page) {
        Map map = new HashMap();
        // The position comes from what was last saved under "latitude" and "longitude", not from
        // the caller, so discovery results depend on that saved position.
        float latitude = SharedPrefUtil.getFloat(BaseApplication.getApp(), "latitude");
        float longitude = SharedPrefUtil.getFloat(BaseApplication.getApp(), "longitude");
        map.put("region", region);
        map.put("category", category);
        map.put("sort", sort);
        // The floats become strings by concatenation. A saved longitude of 116.5f becomes "116.5",
        // while latitude fills "lat" and longitude fills "lng".
        map.put("lng", "" + longitude);
        map.put("lat", "" + latitude);
        map.put("page", page);
        map.put("limit", "20");
        // The map is raw-typed, so the compiler does not check its keys and values here.
        // Everything put into it above is a String.
        addSubscription(requestService.getDiscoveryEnterpriseRequestOperation(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DiscoveryEnterpriseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        view.showError();
                    }

                    @Override
                    public void onNext(DiscoveryEnterpriseBean discoveryEnterpriseBean) {
                        if (discoveryEnterpriseBean == null || view == null) {
                            return;
                        }
                        // A success code sends the list to getDiscoveryEnterpriseSuccess, which
                        // keeps it apart from search results that come from the same endpoint.
                        if (StatusCode.STATUS_OK == discoveryEnterpriseBean.getCode()) {
                            view.getDiscoveryEnterpriseSuccess(discoveryEnterpriseBean.getData());
                        } else {
                            view.getMsgFail(discoveryEnterpriseBean.getMsg());
                        }
                    }
                }));
    }

    /**
     * 获取搜索企业
     */
    @Override
    public void getSearchEnterpriseRequestOperation(String region, String entName, String page) {
        Map map = new HashMap();
        // Coordinates are read from shared preferences again for each search, so a position saved
        // between two searches changes the second one.
        float latitude = SharedPrefUtil.getFloat(BaseApplication.getApp(), "latitude");
        float longitude = SharedPrefUtil.getFloat(BaseApplication.getApp(), "longitude");
        map.put("region", region);
        map.put("entName", entName);
        map.put("lng", "" + longitude);
        map.put("lat", "" + latitude);
        map.put("page", page);
        map.put("limit", "20");
        // Uses the discovery endpoint. entName is the only field added beyond the shared region,
        // coordinates and paging values, and no category or sort is sent.
        addSubscription(requestService.getDiscoveryEnterpriseRequestOperation(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DiscoveryEnterpriseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        view.showError();
                    }

                    @Override
                    public void onNext(DiscoveryEnterpriseBean discoveryEnterpriseBean) {
                        if (discoveryEnterpriseBean == null || view == null) {
                            return;
                        }
                        if (StatusCode.STATUS_OK == discoveryEnterpriseBean.getCode()) {
                            // The same response type as discovery, but it goes to
                            // getSearchEnterpriseSuccess, so the view decides how search results
                            // are shown.
                            view.getSearchEnterpriseSuccess(discoveryEnterpriseBean.getData());
                        } else {
                            view.getMsgFail(discoveryEnterpriseBean.getMsg());
                        }
                    }
                }));
    }
}
