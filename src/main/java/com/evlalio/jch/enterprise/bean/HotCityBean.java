/*
 * Holds one hot-city response: a message, a code and a list of DataBean, each with only a city
 * name. A DataBean carries no region id, so a hot-city entry cannot by itself give the id that
 * WholeCityBean entries carry.
 */
package com.evlalio.jch.enterprise.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The hot cities.
 */
public class HotCityBean implements Serializable {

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

        private String cityName;

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }
    }
}
