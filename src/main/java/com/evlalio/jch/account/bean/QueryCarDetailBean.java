/*
 * Holds one bound vehicle's full record inside the msg/code envelope. It carries the plate, VIN
 * and engine number, id and name pairs for brand, model, type and fuel, an id alone for the
 * series, and the use code, transport certificate number, two licence dates and a picture string.
 * Nothing here validates, parses or links any of these values.
 */
package com.evlalio.jch.account.bean;

import java.io.Serializable;

/**
 * One bound car in detail; every value is text (vehicleUse is "01" or "02").
 */
public class QueryCarDetailBean implements Serializable {

    private String msg;
    private int code;
    /**
     * A single object rather than a list; null until set, so check getData() before reading any
     * field.
     */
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

    public static class DataBean implements Serializable {

        /**
         * Kept exactly as sent, with no format check here.
         */
        private String vehicleLicensePlate;
        /**
         * A string, so letters and any leading zeros survive; this bean checks no length or
         * characters.
         */
        private String vehicleVin;
        /**
         * Also text, for the same reason as the VIN, and with no checks here.
         */
        private String vehicleEngineNumber;
        /**
         * Brand id and name arrive as a pair, but nothing here keeps them in step, so changing one
         * without the other leaves the record inconsistent.
         */
        private String vehicleBrandId;
        private String vehicleBrandName;
        /**
         * The series has only an id, with no matching name field, unlike brand, model, type and
         * fuel.
         */
        private String vehicleSeriesId;
        /**
         * Model id and name form a pair in the same way as the brand's, and are likewise not
         * linked here.
         */
        private String vehicleModelId;
        private String vehicleModelName;
        /**
         * Type id and name form one more unlinked pair, as do the fuel-category id and name below.
         */
        private String vehicleTypeId;
        private String vehicleTypeName;
        private String vehicleFuelCategoryId;
        private String vehicleFuelCategoryName;
        /**
         * Kept as a string so a code such as "01" keeps its leading zero; as an int it would
         * become 1 and no longer equal "01".
         */
        private String vehicleUse;
        /**
         * Free text that may be null when the reply has none; nothing here requires it.
         */
        private String vehicleTransportCertificateNo;
        /**
         * Both licence dates are plain text in whatever format the reply uses, so comparing or
         * showing them as dates needs parsing elsewhere.
         */
        private String vehicleDrivingLicenseRecorddate;
        private String vehicleDrivingLicenseDateofissue;
        /**
         * A picture string; null until set.
         */
        private String vehiclePicUrl;

        public String getVehicleLicensePlate() {
            return vehicleLicensePlate;
        }

        public void setVehicleLicensePlate(String vehicleLicensePlate) {
            this.vehicleLicensePlate = vehicleLicensePlate;
        }

        public String getVehicleVin() {
            return vehicleVin;
        }

        public void setVehicleVin(String vehicleVin) {
            this.vehicleVin = vehicleVin;
        }

        public String getVehicleEngineNumber() {
            return vehicleEngineNumber;
        }

        public void setVehicleEngineNumber(String vehicleEngineNumber) {
            this.vehicleEngineNumber = vehicleEngineNumber;
        }

        public String getVehicleBrandId() {
            return vehicleBrandId;
        }

        public void setVehicleBrandId(String vehicleBrandId) {
            this.vehicleBrandId = vehicleBrandId;
        }

        public String getVehicleBrandName() {
            return vehicleBrandName;
        }

        public void setVehicleBrandName(String vehicleBrandName) {
            this.vehicleBrandName = vehicleBrandName;
        }

        public String getVehicleSeriesId() {
            return vehicleSeriesId;
        }

        public void setVehicleSeriesId(String vehicleSeriesId) {
            this.vehicleSeriesId = vehicleSeriesId;
        }

        public String getVehicleModelId() {
            return vehicleModelId;
        }

        public void setVehicleModelId(String vehicleModelId) {
            this.vehicleModelId = vehicleModelId;
        }

        public String getVehicleModelName() {
            return vehicleModelName;
        }

        public void setVehicleModelName(String vehicleModelName) {
            this.vehicleModelName = vehicleModelName;
        }

        public String getVehicleTypeId() {
            return vehicleTypeId;
        }

        public void setVehicleTypeId(String vehicleTypeId) {
            this.vehicleTypeId = vehicleTypeId;
        }

        public String getVehicleTypeName() {
            return vehicleTypeName;
        }

        public void setVehicleTypeName(String vehicleTypeName) {
            this.vehicleTypeName = vehicleTypeName;
        }

        public String getVehicleFuelCategoryId() {
            return vehicleFuelCategoryId;
        }

        public void setVehicleFuelCategoryId(String vehicleFuelCategoryId) {
            this.vehicleFuelCategoryId = vehicleFuelCategoryId;
        }

        public String getVehicleFuelCategoryName() {
            return vehicleFuelCategoryName;
        }

        public void setVehicleFuelCategoryName(String vehicleFuelCategoryName) {
            this.vehicleFuelCategoryName = vehicleFuelCategoryName;
        }

        public String getVehicleUse() {
            return vehicleUse;
        }

        public void setVehicleUse(String vehicleUse) {
            this.vehicleUse = vehicleUse;
        }

        public String getVehicleTransportCertificateNo() {
            return vehicleTransportCertificateNo;
        }

        public void setVehicleTransportCertificateNo(String vehicleTransportCertificateNo) {
            this.vehicleTransportCertificateNo = vehicleTransportCertificateNo;
        }

        public String getVehicleDrivingLicenseRecorddate() {
            return vehicleDrivingLicenseRecorddate;
        }

        public void setVehicleDrivingLicenseRecorddate(String vehicleDrivingLicenseRecorddate) {
            this.vehicleDrivingLicenseRecorddate = vehicleDrivingLicenseRecorddate;
        }

        public String getVehicleDrivingLicenseDateofissue() {
            return vehicleDrivingLicenseDateofissue;
        }

        public void setVehicleDrivingLicenseDateofissue(String vehicleDrivingLicenseDateofissue) {
            this.vehicleDrivingLicenseDateofissue = vehicleDrivingLicenseDateofissue;
        }

        public String getVehiclePicUrl() {
            return vehiclePicUrl;
        }

        public void setVehiclePicUrl(String vehiclePicUrl) {
            this.vehiclePicUrl = vehiclePicUrl;
        }
    }
}
