/*
 * Runs two independent requests for the CityDistrictView: enterprise categories and the districts
 * under a parent id. Each request runs on the IO scheduler, reports on the main thread and is
 * registered through addSubscription. A success code forwards the data, any other code forwards
 * the server message, and a failed request calls showError. The district request carries a
 * position from the caller back to the view unchanged, so each response can be matched to the call
 * that made it.
 */
package com.evlalio.jch.enterprise.presenter;

import com.orhanobut.logger.Logger;
import com.evlalio.jch.api.ApiClient;
import com.evlalio.jch.base.BasePresenter;
import com.evlalio.jch.enterprise.bean.CityDistrictBean;
import com.evlalio.jch.enterprise.bean.EnterpriseCategoryBean;
import com.evlalio.jch.enterprise.contract.CityDistrictContract;
import com.evlalio.jch.status.StatusCode;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CityDistrictPresenter extends BasePresenter<CityDistrictContract.CityDistrictView> implements CityDistrictContract.CityDistrictPresenter<CityDistrictContract.CityDistrictView> {

    /**
     * The request gateway shared by both requests in this presenter.
     */
    private ApiClient requestService;

    public CityDistrictPresenter(ApiClient requestService) {
        this.requestService = requestService;
    }

    /**
     * 得到企业分类
     */
    @Override
    public void getEnterpriseCategoryRequestOperation() {
        // Takes no parameters. The request goes out as ApiClient builds it, with no extra query
        // values from here.
        addSubscription(requestService.getEnterpriseCategoryRequestOperation().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EnterpriseCategoryBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        view.showError();
                    }

                    @Override
                    public void onNext(EnterpriseCategoryBean enterpriseCategoryBean) {
                        // Returning on a null bean or a missing view drops this emission without
                        // telling the view anything.
                        if (enterpriseCategoryBean == null || view == null) {
                            return;
                        }
                        // Only StatusCode.STATUS_OK passes the category list on. Any other code
                        // shows the bean's msg instead.
                        if (StatusCode.STATUS_OK == enterpriseCategoryBean.getCode()) {
                            view.getEnterpriseCategorySuccess(enterpriseCategoryBean.getData());
                        } else {
                            view.getMsgFail(enterpriseCategoryBean.getMsg());
                        }
                    }
                }));
    }

    /**
     * 得到城市区域
     */
    @Override
    public void getCityDistrictRequestOperation(String parentId, final int position) {
        // position is final so the anonymous Subscriber can capture it. It is never sent to the
        // server, only passed back: a call with position 3 ends in getCityDistrictSuccess(data, 3)
        // when the response arrives.
        addSubscription(requestService.getCityDistrictRequestOperation(parentId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CityDistrictBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        view.showError();
                    }

                    @Override
                    public void onNext(CityDistrictBean cityDistrictBean) {
                        if (cityDistrictBean == null || view == null) {
                            return;
                        }

                        // If the code is not OK, position is dropped, and the view gets only the
                        // message through getMsgFail.
                        if (StatusCode.STATUS_OK == cityDistrictBean.getCode()) {
                            view.getCityDistrictSuccess(cityDistrictBean.getData(), position);
                        } else {
                            view.getMsgFail(cityDistrictBean.getMsg());
                        }
                    }
                }));
    }
}
