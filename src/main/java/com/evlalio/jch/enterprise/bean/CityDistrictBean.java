/*
 * Holds one district response: a message, a code and a list of DataBean, each a region id and name
 * plus the two flags showAllFlag and checkFlag. The no-argument constructor leaves both flags
 * false. The two-argument one sets only the flags and leaves the id and name null. Both flags are
 * plain mutable fields, changed only through their setters.
 */
package com.evlalio.jch.enterprise.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The districts under one area; the two flags are set by the app only.
 */
public class CityDistrictBean implements Serializable {

    private String msg;
    private int code;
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

        private String regionId;
        private String regionName;
        private boolean showAllFlag;
        private boolean checkFlag;

        public DataBean() {
        }

        /**
         * Builds an entry with no region id or name, only the two flags. For example, new
         * DataBean(true, false) gives showAllFlag true, checkFlag false and regionId null.
         */
        public DataBean(boolean showAllFlag, boolean checkFlag) {
            this.showAllFlag = showAllFlag;
            this.checkFlag = checkFlag;
        }

        public String getRegionId() {
            return regionId;
        }

        public void setRegionId(String regionId) {
            this.regionId = regionId;
        }

        public String getRegionName() {
            return regionName;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        public boolean isShowAllFlag() {
            return showAllFlag;
        }

        public void setShowAllFlag(boolean showAllFlag) {
            this.showAllFlag = showAllFlag;
        }

        public boolean isCheckFlag() {
            return checkFlag;
        }

        public void setCheckFlag(boolean checkFlag) {
            this.checkFlag = checkFlag;
        }
    }
}
