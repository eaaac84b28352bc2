/*
 * Receives the categories behind the home menu as a msg/code envelope around a list of entries,
 * each a first-level and a second-level category name.
 */
package com.evlalio.jch.account.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The categories behind the home menu; cached with fastjson.
 */
public class HomeMenuCategoryBean implements Serializable {

    private String msg;
    private int code;
    /**
     * Null until set, so getData() needs a check before the menu is built from it.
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
     * Each entry is one pair of category texts, level 1 then level 2; nothing here groups the
     * entries by level 1.
     */
    public static class DataBean implements Serializable {

        private String itemCatLevel1;
        private String itemCatLevel2;

        public String getItemCatLevel1() {
            return itemCatLevel1;
        }

        public void setItemCatLevel1(String itemCatLevel1) {
            this.itemCatLevel1 = itemCatLevel1;
        }

        public String getItemCatLevel2() {
            return itemCatLevel2;
        }

        public void setItemCatLevel2(String itemCatLevel2) {
            this.itemCatLevel2 = itemCatLevel2;
        }
    }
}
