/*
 * Creates a new vehicle record or updates an existing one on the server and reports the outcome to
 * the view. Both methods copy a long run of string fields into a parameter map, each under its own
 * key, and send the token in a header map. They share the same response handling: a success
 * callback, a session-expiry callback or the server message. Creation names the vehicle by plate
 * and VIN, while update names it by vehicleId and sends no plate or VIN key. Requests run on the
 * io scheduler and results are delivered on the Android main thread.
 */
package com.evlalio.jch.account.presenter;

import com.orhanobut.logger.Logger;
import com.evlalio.jch.account.bean.OperationBean;
import com.evlalio.jch.account.contract.CarInfoContract;
import com.evlalio.jch.api.ApiClient;
import com.evlalio.jch.api.AppConstants;
import com.evlalio.jch.base.BasePresenter;
import com.evlalio.jch.status.StatusCode;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @describe：车辆信息presenter
 */

public class CarInfoPresenter extends BasePresenter<CarInfoContract.View> implements CarInfoContract.Presenter<CarInfoContract.View> {


    /**
     * Set once through the constructor and shared by create and update.
     */
    private ApiClient apiService;

    public CarInfoPresenter(ApiClient apiService) {
        this.apiService = apiService;
    }

    /**
     * All fourteen parameters are Strings, so a caller that swaps two of them still compiles; each
     * value lands under the key named after its parameter, so arguments must follow this
     * signature's order.
     */
    @Override
    public void createNewCarInfoRequestOperation(String token, String vehicleLicensePlate, String vehicleVin, String vehicleEngineNumber, String vehiclePicUrl, String vehicleDrivingLicenseRecorddate, String vehicleDrivingLicenseDateofissue, String vehicleTypeId, String vehicleBrandId, String vehicleSeriesId, String vehicleModelId, String vehicleUse, String vehicleFuelCategoryId, String vehicleTransportCertificateNo) {

        Map<String, String> headers = new HashMap<>();
        headers.put("token", token);


        // HashMap accepts null values, so a null argument becomes a key mapped to null rather than
        // being dropped; what is then sent for it depends on the ApiClient.
        Map<String, String> params = new HashMap<>();
        params.put("vehicleLicensePlate", vehicleLicensePlate);
        params.put("vehicleVin", vehicleVin);
        params.put("vehicleEngineNumber", vehicleEngineNumber);
        params.put("vehiclePicUrl", vehiclePicUrl);
        params.put("vehicleDrivingLicenseRecorddate", vehicleDrivingLicenseRecorddate);
        params.put("vehicleDrivingLicenseDateofissue", vehicleDrivingLicenseDateofissue);
        params.put("vehicleTypeId", vehicleTypeId);
        // The put order differs from the parameter order (series before brand, use before model).
        // This has no effect, because HashMap keeps no insertion order and each value is keyed by
        // name.
        params.put("vehicleSeriesId", vehicleSeriesId);
        params.put("vehicleBrandId", vehicleBrandId);
        params.put("vehicleUse", vehicleUse);
        params.put("vehicleModelId", vehicleModelId);
        params.put("vehicleFuelCategoryId", vehicleFuelCategoryId);
        params.put("vehicleTransportCertificateNo", vehicleTransportCertificateNo);
        addSubscription(apiService.createNewCarInfoRequestOperation(headers, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OperationBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures reach the view only through showError.
                        Logger.d("e=" + e);
                        view.showError();
                    }

                    @Override
                    public void onNext(OperationBean bean) {
                        // A null response or a detached view ends handling without a callback.
                        if (bean == null || null == view) {
                            return;
                        }
                        int code = bean.getCode();
                        // First match wins: OK, then session expiry, then the server message for
                        // any other code.
                        if (StatusCode.STATUS_OK == code) {
                            view.createNewCarInfoSuccess();
                        } else if (AppConstants.RESULT_CODE_SESSION_EXPIRED == code) {
                            view.tokenExpire();
                        } else {
                            view.getMsgFail(bean.getMsg());
                        }
                    }
                }));
    }

    /**
     * Takes the same fields as create minus plate and VIN, with vehicleId added: thirteen string
     * parameters, each matched to its key by name.
     */
    @Override
    public void updateCarInfoRequestOperation(String token, String vehicleId, String vehicleEngineNumber, String vehiclePicUrl, String vehicleDrivingLicenseRecorddate, String vehicleDrivingLicenseDateofissue, String vehicleTypeId, String vehicleBrandId, String vehicleSeriesId, String vehicleModelId, String vehicleUse, String vehicleFuelCategoryId, String vehicleTransportCertificateNo) {
        Map<String, String> headers = new HashMap<>();
        headers.put("token", token);
        Map<String, String> params = new HashMap<>();
        // vehicleId names the record to change and is the only identifier this request carries.
        params.put("vehicleId", vehicleId);
        params.put("vehicleEngineNumber", vehicleEngineNumber);
        params.put("vehiclePicUrl", vehiclePicUrl);
        params.put("vehicleDrivingLicenseRecorddate", vehicleDrivingLicenseRecorddate);
        params.put("vehicleDrivingLicenseDateofissue", vehicleDrivingLicenseDateofissue);
        params.put("vehicleTypeId", vehicleTypeId);
        params.put("vehicleSeriesId", vehicleSeriesId);
        params.put("vehicleBrandId", vehicleBrandId);
        params.put("vehicleUse", vehicleUse);
        params.put("vehicleModelId", vehicleModelId);
        params.put("vehicleFuelCategoryId", vehicleFuelCategoryId);
        params.put("vehicleTransportCertificateNo", vehicleTransportCertificateNo);
        addSubscription(apiService.updateCarInfoRequestOperation(headers, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OperationBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same error path as create: log, then showError.
                        Logger.d("e=" + e);
                        view.showError();
                    }

                    @Override
                    public void onNext(OperationBean bean) {
                        // Same null guard as create.
                        if (bean == null || null == view) {
                            return;
                        }
                        int code = bean.getCode();
                        if (StatusCode.STATUS_OK == code) {
                            // Only the OK code reports the update as done; session expiry and all
                            // other codes take the two branches below.
                            view.updateCarInfoSuccess();
                        } else if (AppConstants.RESULT_CODE_SESSION_EXPIRED == code) {
                            view.tokenExpire();
                        } else {
                            view.getMsgFail(bean.getMsg());
                        }
                    }
                }));
    }
}
