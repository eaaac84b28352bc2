/*
 * Wraps the service list of one enterprise in the msg/code envelope; each entry pairs a category
 * name with a local check flag.
 */
package com.evlalio.jch.account.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The services one enterprise offers; the checked ones are sent back as the booking's serviceList.
 */
public class QueryEnterpriseCategoryBean implements Serializable {

    private String msg;
    private int code;
    /**
     * Null until set, so check getData() before listing the services.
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
         * The only text for each service; the entry has no separate id field.
         */
        private String catName;
        /**
         * A primitive boolean, so every entry starts unchecked unless the reply or setCheck sets
         * it.
         */
        private boolean check;

        public String getCatName() {
            return catName;
        }

        public void setCatName(String catName) {
            this.catName = catName;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
