/*
 * Holds a reply of message, integer code and a list of bound cars, each with an id, plate, VIN,
 * picture URL and default flag. The beans only store values through getters and setters, with no
 * checks or conversions, and both classes are Serializable.
 */
package com.evlalio.jch.account.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's bound cars; isDef "1" marks the default car.
 */
public class QueryUserCarBean implements Serializable {

    private String msg;
    private int code;
    /**
     * Null until setData is called; getData hands back the same list, not a copy.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so entries exist without an outer QueryUserCarBean.
     */
    public static class DataBean implements Serializable {

        /**
         * Kept as a String, like every field of this entry; nothing here parses it.
         */
        private String vehicleId;
        private String vehicleLicensePlate;
        private String vehicleVin;
        private String vehiclePicUrl;
        /**
         * A String, so test it with "1".equals(isDef); == compares references and can fail for
         * equal text.
         */
        private String isDef;

        public String getVehicleId() {
            return vehicleId;
        }

        public void setVehicleId(String vehicleId) {
            this.vehicleId = vehicleId;
        }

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

        public String getVehiclePicUrl() {
            return vehiclePicUrl;
        }

        public void setVehiclePicUrl(String vehiclePicUrl) {
            this.vehiclePicUrl = vehiclePicUrl;
        }

        public String getIsDef() {
            return isDef;
        }

        public void setIsDef(String isDef) {
            this.isDef = isDef;
        }
    }
}
