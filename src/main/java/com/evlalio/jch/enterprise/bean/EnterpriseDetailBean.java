/*
 * Mirrors a response for one enterprise: a message, an integer code, and a DataBean payload with
 * the enterprise's details and a list of vehicle brands. Each class is a plain mutable holder
 * whose getters return the stored objects as they are. All three classes implement Serializable,
 * so the whole tree can be written with Java serialization. Unset fields keep Java defaults: null
 * for strings and the list, 0 for code, 0.0 for score, and false for isFollow.
 */
package com.evlalio.jch.enterprise.bean;

import java.io.Serializable;
import java.util.List;

public class EnterpriseDetailBean implements Serializable {

    private String msg;
    /**
     * Defaults to 0 when the response carries no code; no check on its value is made here.
     */
    private int code;
    /**
     * Null until setData is called; callers must check before reading nested fields.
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

    /**
     * Nested payload; it must itself be Serializable, because serializing the outer bean also
     * writes this object.
     */
    public static class DataBean implements Serializable {

        private String enterpriseJcBusinessE;
        private String enterpriseBusinessPhone;
        private String enterprisePicUrl;
        private String enterpriseOperatingAddress;
        /**
         * Both coordinates are kept as text, so any numeric use needs parsing by the caller, which
         * must handle null or malformed values.
         */
        private String enterpriseAddrY;
        private String enterpriseType;
        private String enterpriseAddrX;
        private String enterpriseId;
        private String enterpriseJcBusinessS;
        private String enterpriseIntroduction;
        private String enterpriseName;
        private String creditRating;
        /**
         * Returned and stored by reference, so changes a caller makes to this list are seen
         * through the bean.
         */
        private List<VehicleBrandsBean> vehicleBrands;
        /**
         * Stays 0.0 when never set, so a zero score cannot be told apart from a missing one here.
         */
        private double score;
        /**
         * Under JavaBeans naming, the accessors isFollow and setFollow expose this field as a
         * property called follow rather than isFollow.
         */
        private boolean isFollow;

        /**
         * Boolean getter in is-form; it pairs with setFollow below.
         */
        public boolean isFollow() {
            return isFollow;
        }

        public void setFollow(boolean follow) {
            isFollow = follow;
        }

        public String getEnterpriseJcBusinessE() {
            return enterpriseJcBusinessE;
        }

        public void setEnterpriseJcBusinessE(String enterpriseJcBusinessE) {
            this.enterpriseJcBusinessE = enterpriseJcBusinessE;
        }

        public String getEnterpriseBusinessPhone() {
            return enterpriseBusinessPhone;
        }

        public void setEnterpriseBusinessPhone(String enterpriseBusinessPhone) {
            this.enterpriseBusinessPhone = enterpriseBusinessPhone;
        }

        public String getEnterprisePicUrl() {
            return enterprisePicUrl;
        }

        public void setEnterprisePicUrl(String enterprisePicUrl) {
            this.enterprisePicUrl = enterprisePicUrl;
        }

        public String getEnterpriseOperatingAddress() {
            return enterpriseOperatingAddress;
        }

        public void setEnterpriseOperatingAddress(String enterpriseOperatingAddress) {
            this.enterpriseOperatingAddress = enterpriseOperatingAddress;
        }

        public String getEnterpriseAddrY() {
            return enterpriseAddrY;
        }

        public void setEnterpriseAddrY(String enterpriseAddrY) {
            this.enterpriseAddrY = enterpriseAddrY;
        }

        public String getEnterpriseType() {
            return enterpriseType;
        }

        public void setEnterpriseType(String enterpriseType) {
            this.enterpriseType = enterpriseType;
        }

        public String getEnterpriseAddrX() {
            return enterpriseAddrX;
        }

        public void setEnterpriseAddrX(String enterpriseAddrX) {
            this.enterpriseAddrX = enterpriseAddrX;
        }


        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public String getEnterpriseId() {
            return enterpriseId;
        }

        public void setEnterpriseId(String enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public String getEnterpriseJcBusinessS() {
            return enterpriseJcBusinessS;
        }

        public void setEnterpriseJcBusinessS(String enterpriseJcBusinessS) {
            this.enterpriseJcBusinessS = enterpriseJcBusinessS;
        }

        public String getEnterpriseIntroduction() {
            return enterpriseIntroduction;
        }

        public void setEnterpriseIntroduction(String enterpriseIntroduction) {
            this.enterpriseIntroduction = enterpriseIntroduction;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }

        public String getCreditRating() {
            return creditRating;
        }

        public void setCreditRating(String creditRating) {
            this.creditRating = creditRating;
        }

        public List<VehicleBrandsBean> getVehicleBrands() {
            return vehicleBrands;
        }

        public void setVehicleBrands(List<VehicleBrandsBean> vehicleBrands) {
            this.vehicleBrands = vehicleBrands;
        }

        /**
         * Each brand is a logo string and a name string; the class is Serializable because Java
         * serialization of the brand list fails on any element that is not.
         */
        public static class VehicleBrandsBean implements Serializable {

            private String vehicleBrandLogo;
            private String vehicleBrandName;

            public String getVehicleBrandLogo() {
                return vehicleBrandLogo;
            }

            public void setVehicleBrandLogo(String vehicleBrandLogo) {
                this.vehicleBrandLogo = vehicleBrandLogo;
            }

            public String getVehicleBrandName() {
                return vehicleBrandName;
            }

            public void setVehicleBrandName(String vehicleBrandName) {
                this.vehicleBrandName = vehicleBrandName;
            }
        }
    }
}
