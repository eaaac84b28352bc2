/*
 * Holds a list of the user's appointments in a msg/code envelope; each entry summarises one order
 * by its id, time, type, picture, service name and status.
 */
package com.evlalio.jch.account.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's appointments; orderType 0 is a maintenance booking.
 */
public class MyAppointmentBean implements Serializable {

    private String msg;
    private int code;
    /**
     * A page can carry no entries; the list is null until set, so check before iterating.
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

        /**
         * Kept as a string and never parsed here.
         */
        private String orderId;
        /**
         * Kept as text exactly as sent; nothing here parses the time or sorts by it.
         */
        private String orderTime;
        /**
         * As an int it defaults to 0 when the reply omits it, which is the same value as a
         * maintenance booking.
         */
        private int orderType;
        /**
         * An image string for the list row; null until set.
         */
        private String orderImg;
        private String orderServiceName;
        /**
         * Plain text, unlike the numeric orderType, so it is compared as a string.
         */
        private String status;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public String getOrderImg() {
            return orderImg;
        }

        public void setOrderImg(String orderImg) {
            this.orderImg = orderImg;
        }

        public String getOrderServiceName() {
            return orderServiceName;
        }

        public void setOrderServiceName(String orderServiceName) {
            this.orderServiceName = orderServiceName;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
