/*
 * MVP contract for binding a car by plate and VIN, making a car the default, and unbinding it by
 * id. Each presenter call takes the token first. The view has separate callbacks for an
 * already-bound car and for car info not found.
 */
package com.evlalio.jch.account.contract;

import com.evlalio.jch.base.MvpContract;

public interface CarBindContract {
    interface Presenter<T> extends MvpContract.Presenter<T> {
        /**
         * 车辆绑定
         */
        void bindCarRequestOperation(String token, String vehicleLicensePlate, String vehicleVin);

        /**
         * 设置默认车辆
         */
        void bindDefaultCarRequestOperation(String token, String carId);

        /**
         * 车辆解绑
         */
        void unbindCarRequestOperation(String token, String carId);
    }

    interface View extends MvpContract.ViewCallback {
        void bindCarSuccess();

        void carAlreadyBind();

        void notFindCarInfo();

        void tokenExpire();

        void bindDefaultCarSuccess();

        void unbindCarSuccess();

        void getMsgFail(String msg);
    }
}
