/*
 * Declares the presenter calls and view callbacks for creating a car and for editing one. A view
 * gets createNewCarInfoSuccess or updateCarInfoSuccess on success, tokenExpire when the token is
 * refused, and getMsgFail with a message otherwise. Every argument is a String, including ids and
 * dates.
 */
package com.evlalio.jch.account.contract;

import com.evlalio.jch.base.MvpContract;

/**
 * Contract for adding a new car with its full details and for editing a bound car.
 */
public interface CarInfoContract {
    /**
     * Generic in T, which is passed straight on to MvpContract.Presenter.
     */
    interface Presenter<T> extends MvpContract.Presenter<T> {
        /**
         * 新增车辆信息
         */
        void createNewCarInfoRequestOperation(String token, String vehicleLicensePlate, String vehicleVin, String vehicleEngineNumber, String vehiclePicUrl, String vehicleDrivingLicenseRecorddate, String vehicleDrivingLicenseDateofissue, String vehicleTypeId, String vehicleBrandId, String vehicleSeriesId, String vehicleModelId, String vehicleUse, String vehicleFuelCategoryId, String vehicleTransportCertificateNo);

        /**
         * 修改车辆信息
         */
        void updateCarInfoRequestOperation(String token, String vehicleId, String vehicleEngineNumber, String vehiclePicUrl, String vehicleDrivingLicenseRecorddate, String vehicleDrivingLicenseDateofissue, String vehicleTypeId, String vehicleBrandId, String vehicleSeriesId, String vehicleModelId, String vehicleUse, String vehicleFuelCategoryId, String vehicleTransportCertificateNo);
    }

    /**
     * Extends MvpContract.ViewCallback, so an implementer also supplies that interface's
     * callbacks.
     */
    interface View extends MvpContract.ViewCallback {
        void createNewCarInfoSuccess();

        void updateCarInfoSuccess();

        /**
         * Separate from getMsgFail so the view can react to an expired token differently from an
         * ordinary error message.
         */
        void tokenExpire();

        void getMsgFail(String msg);
    }
}
