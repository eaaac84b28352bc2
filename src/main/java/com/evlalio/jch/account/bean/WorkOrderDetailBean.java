/*
 * Response model for one work order. The code and msg wrap a DataBean of eleven String fields
 * covering the repair, the vehicle and the enterprise. Both classes implement Serializable, so the
 * response can be serialized as a whole. No field is parsed or validated; every getter simply
 * returns what its setter stored, or the default when never set.
 */
package com.evlalio.jch.account.bean;

import java.io.Serializable;

public class WorkOrderDetailBean implements Serializable {

    private String msg;
    /**
     * Plain int; zero when the setter was never called.
     */
    private int code;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * All eleven fields are Strings, including the two dates and the mileage. Each getter returns
     * null until set.
     */
    public static class DataBean implements Serializable {

        /**
         * The balance date and the repair date are separate values. Both are stored unparsed, so
         * any date logic has to parse them first.
         */
        private String vehicleFixBalanceDate;
        private String vehicleFixDate;
        private String vehicleLicensePlate;
        private String vehicleVin;
        private String enterpriseName;
        private String enterpriseLinkMobile;
        private String enterpriseOperatingAddress;
        /**
         * Mileage is a String, so numeric comparison or formatting needs parsing first. A value
         * such as "12000" would compare as text, not as a number.
         */
        private String vehicleFixMileage;
        private String vehicleFixBalanceNumber;
        private String vehicleFixDescription;
        private String enterpriseLinkName;

        /**
         * The accessor order differs from the field declaration order. This has no effect on
         * behaviour.
         */
        public String getEnterpriseLinkName() {
            return enterpriseLinkName;
        }

        public void setEnterpriseLinkName(String enterpriseLinkName) {
            this.enterpriseLinkName = enterpriseLinkName;
        }

        public String getVehicleFixBalanceDate() {
            return vehicleFixBalanceDate;
        }

        public void setVehicleFixBalanceDate(String vehicleFixBalanceDate) {
            this.vehicleFixBalanceDate = vehicleFixBalanceDate;
        }

        public String getVehicleFixDescription() {
            return vehicleFixDescription;
        }

        public void setVehicleFixDescription(String vehicleFixDescription) {
            this.vehicleFixDescription = vehicleFixDescription;
        }

        public String getEnterpriseLinkMobile() {
            return enterpriseLinkMobile;
        }

        public void setEnterpriseLinkMobile(String enterpriseLinkMobile) {
            this.enterpriseLinkMobile = enterpriseLinkMobile;
        }

        public String getVehicleFixBalanceNumber() {
            return vehicleFixBalanceNumber;
        }

        public void setVehicleFixBalanceNumber(String vehicleFixBalanceNumber) {
            this.vehicleFixBalanceNumber = vehicleFixBalanceNumber;
        }

        public String getVehicleFixDate() {
            return vehicleFixDate;
        }

        public void setVehicleFixDate(String vehicleFixDate) {
            this.vehicleFixDate = vehicleFixDate;
        }

        public String getVehicleVin() {
            return vehicleVin;
        }

        public void setVehicleVin(String vehicleVin) {
            this.vehicleVin = vehicleVin;
        }

        public String getVehicleFixMileage() {
            return vehicleFixMileage;
        }

        public void setVehicleFixMileage(String vehicleFixMileage) {
            this.vehicleFixMileage = vehicleFixMileage;
        }

        public String getVehicleLicensePlate() {
            return vehicleLicensePlate;
        }

        public void setVehicleLicensePlate(String vehicleLicensePlate) {
            this.vehicleLicensePlate = vehicleLicensePlate;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }

        public String getEnterpriseOperatingAddress() {
            return enterpriseOperatingAddress;
        }

        public void setEnterpriseOperatingAddress(String enterpriseOperatingAddress) {
            this.enterpriseOperatingAddress = enterpriseOperatingAddress;
        }
    }
}
