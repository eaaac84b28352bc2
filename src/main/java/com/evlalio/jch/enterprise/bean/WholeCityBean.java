/*
 * Holds one all-cities response: a message, a code and a list of DataBean, each a region id and
 * name. DataBean extends BaseIndexPinyinBean from the IndexBar library and answers getTarget with
 * its region name, so the library's pinyin handling works on that name.
 */
package com.evlalio.jch.enterprise.bean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.io.Serializable;
import java.util.List;

/**
 * All cities; DataBean is indexed by the pinyin of its region name.
 */
public class WholeCityBean implements Serializable {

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

    public static class DataBean extends BaseIndexPinyinBean implements Serializable {

        private String regionId;
        private String regionName;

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

        /**
         * Returns regionName as it is, so a null name gives a null target. To index by another
         * field, only this method needs to change.
         */
        @Override
        public String getTarget() {
            return regionName;
        }
    }
}
