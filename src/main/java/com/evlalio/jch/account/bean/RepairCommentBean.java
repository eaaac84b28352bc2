/*
 * Holds one reply of message, integer code and a list of repair entries. Each entry carries the
 * repair id, plate, repair date, picture URL and evaluation status as Strings, stored and read
 * back unchanged through getters and setters. Both classes are Serializable.
 */
package com.evlalio.jch.account.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of repair records; commentStatus "1" means already evaluated.
 */
public class RepairCommentBean implements Serializable {

    private String msg;
    private int code;
    /**
     * Null until setData is called; the getter returns this list itself.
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

    public static class DataBean implements Serializable {

        private String vehicleFixId;
        private String vehicleLicensePlate;
        /**
         * Stored as text; no date parsing or format check happens here.
         */
        private String vehicleFixDate;
        private String vehiclePicUrl;
        /**
         * A String flag, so compare with "1".equals(commentStatus) rather than ==, since == checks
         * identity.
         */
        private String commentStatus;

        public String getVehicleFixId() {
            return vehicleFixId;
        }

        public void setVehicleFixId(String vehicleFixId) {
            this.vehicleFixId = vehicleFixId;
        }

        public String getVehicleLicensePlate() {
            return vehicleLicensePlate;
        }

        public void setVehicleLicensePlate(String vehicleLicensePlate) {
            this.vehicleLicensePlate = vehicleLicensePlate;
        }

        public String getVehicleFixDate() {
            return vehicleFixDate;
        }

        public void setVehicleFixDate(String vehicleFixDate) {
            this.vehicleFixDate = vehicleFixDate;
        }

        public String getVehiclePicUrl() {
            return vehiclePicUrl;
        }

        public void setVehiclePicUrl(String vehiclePicUrl) {
            this.vehiclePicUrl = vehiclePicUrl;
        }

        public String getCommentStatus() {
            return commentStatus;
        }

        public void setCommentStatus(String commentStatus) {
            this.commentStatus = commentStatus;
        }
    }
}
