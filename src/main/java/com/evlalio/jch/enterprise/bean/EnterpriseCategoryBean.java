/*
 * Holds one category response: a message, a code and a two-level tree. Each DataBean has a
 * catName, a list of ChildrenBean and two flags, and each ChildrenBean has a serCatId and its own
 * catName. Only the children carry an id; a top-level DataBean has a name but no id. The flags are
 * plain mutable booleans, false unless set.
 */
package com.evlalio.jch.enterprise.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The service categories with their sub-categories; the two flags are set by the app only.
 */
public class EnterpriseCategoryBean implements Serializable {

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

        private String catName;
        /**
         * Null unless set; an entry built with the two-argument constructor has no children and no
         * name.
         */
        private List<ChildrenBean> children;
        private boolean showAllFlag;
        private boolean checkFlag;

        public DataBean() {
        }

        /**
         * Sets only the flags. For example, new DataBean(false, true) gives checkFlag true and
         * leaves catName and children null.
         */
        public DataBean(boolean showAllFlag, boolean checkFlag) {
            this.showAllFlag = showAllFlag;
            this.checkFlag = checkFlag;
        }

        public String getCatName() {
            return catName;
        }

        public void setCatName(String catName) {
            this.catName = catName;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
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

        public static class ChildrenBean implements Serializable {

            /**
             * The id of a sub-category; the parent DataBean has no matching field.
             */
            private String serCatId;
            private String catName;

            public String getSerCatId() {
                return serCatId;
            }

            public void setSerCatId(String serCatId) {
                this.serCatId = serCatId;
            }

            public String getCatName() {
                return catName;
            }

            public void setCatName(String catName) {
                this.catName = catName;
            }
        }
    }
}
