/*
 * Holds a reply made of a message, an integer code and a list of entries, each pairing an option
 * name with an option value. All state is reached only through plain getters and setters, and both
 * classes are Serializable so an instance can travel through Java serialization.
 */
package com.evlalio.jch.account.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The hot car brands.
 */
public class QueryHotCarBrandBean implements Serializable {

    private String msg;
    private int code;
    /**
     * Null until setData is called; getData returns this same list reference, so edits made
     * through it change this bean.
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
     * AppointmentCheckActivity receives a list of these in getHotCarBrandSuccess and leaves it
     * unused.
     */
    public static class DataBean implements Serializable {

        private String optionName;
        private String optionValue;

        public String getOptionName() {
            return optionName;
        }

        public void setOptionName(String optionName) {
            this.optionName = optionName;
        }

        public String getOptionValue() {
            return optionValue;
        }

        public void setOptionValue(String optionValue) {
            this.optionValue = optionValue;
        }
    }
}
