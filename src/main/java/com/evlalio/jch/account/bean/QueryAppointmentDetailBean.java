/*
 * Receives the full record of one appointment inside the msg/code envelope: the car model, a
 * remark, the service name, the time, the status and the attached image strings.
 */
package com.evlalio.jch.account.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One appointment in detail.
 */
public class QueryAppointmentDetailBean implements Serializable {

    private String msg;
    private int code;
    /**
     * A single object rather than a list; null until set, so check it before reading any detail.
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
         * A single display string, unlike the separate id and name fields in the car detail reply.
         */
        private String vehicleModel;
        /**
         * Free text; null until set, so it needs a null check before display.
         */
        private String remark;
        private String orderServiceName;
        /**
         * Kept as text, as in the appointment list, and never parsed here.
         */
        private String orderTime;
        /**
         * Plain text status, with no numeric code alongside it.
         */
        private String status;
        /**
         * One string per picture in reply order; null until set, so check before reading its size.
         */
        private List<String> images;

        public String getVehicleModel() {
            return vehicleModel;
        }

        public void setVehicleModel(String vehicleModel) {
            this.vehicleModel = vehicleModel;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getOrderServiceName() {
            return orderServiceName;
        }

        public void setOrderServiceName(String orderServiceName) {
            this.orderServiceName = orderServiceName;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }
    }
}
