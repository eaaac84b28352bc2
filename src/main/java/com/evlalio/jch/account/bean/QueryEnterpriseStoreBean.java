/*
 * Holds a list of favourite enterprises inside the msg/code envelope; each entry gives an
 * enterprise's id, distance, name, score, address and picture.
 */
package com.evlalio.jch.account.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's favourite enterprises.
 */
public class QueryEnterpriseStoreBean implements Serializable {

    private String msg;
    private int code;
    /**
     * Null until set, and a page may carry no entries, so check getData() before iterating.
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
        private String enterpriseId;
        /**
         * A primitive double, so a reply without a distance reads as 0.0, the same as zero
         * distance; no unit is stated here.
         */
        private double distance;
        private String enterpriseName;
        /**
         * Also a primitive double, so a missing score reads as 0.0 and cannot be told apart from a
         * real zero.
         */
        private double enterpriseScore;
        /**
         * Address text as sent; null until set.
         */
        private String enterpriseOperatingAddress;
        /**
         * A picture string; null until set, so check it before loading the image.
         */
        private String enterprisePicUrl;

        public String getEnterpriseId() {
            return enterpriseId;
        }

        public void setEnterpriseId(String enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }

        public double getEnterpriseScore() {
            return enterpriseScore;
        }

        public void setEnterpriseScore(double enterpriseScore) {
            this.enterpriseScore = enterpriseScore;
        }

        public String getEnterpriseOperatingAddress() {
            return enterpriseOperatingAddress;
        }

        public void setEnterpriseOperatingAddress(String enterpriseOperatingAddress) {
            this.enterpriseOperatingAddress = enterpriseOperatingAddress;
        }

        public String getEnterprisePicUrl() {
            return enterprisePicUrl;
        }

        public void setEnterprisePicUrl(String enterprisePicUrl) {
            this.enterprisePicUrl = enterprisePicUrl;
        }
    }
}
