/*
 * Holds one brand's series with their models inside the msg/code envelope. Each series is a
 * DataBean that extends the expandable recycler view library's ExpandableGroup, and its models are
 * ChildrenBean items. Those items are Parcelable because the library's groups hold only Parcelable
 * items.
 */
package com.evlalio.jch.account.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

/**
 * The series of one brand with their models; DataBean is an expandable group (title, items).
 */
public class QueryCarModelBean {

    private String msg;
    private int code;
    /**
     * Null until set, so check getData() before building groups from it.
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

    public static class DataBean extends ExpandableGroup<DataBean.ChildrenBean> {

        private String optionName;
        private String optionValue;
        /**
         * Holds the parsed models, separate from the items list that ExpandableGroup keeps for
         * display.
         */
        private List<ChildrenBean> children;

        /**
         * Used when the bean is built from JSON: it hands ExpandableGroup a null title and null
         * items, so the parsed series name and children are not what the group shows.
         */
        public DataBean() {
            super(null, null);
        }

        /**
         * The title and items become what the group displays, while children fills the bean's own
         * list; the same list may be passed for both.
         */
        public DataBean(String title, List<ChildrenBean> items, List<ChildrenBean> children) {
            super(title, items);
            this.children = children;
        }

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

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        public static class ChildrenBean implements Parcelable {

            private String optionName;
            private String optionValue;

            /**
             * Required by Parcelable; rebuilds each model through the protected Parcel
             * constructor.
             */
            public static final Creator<ChildrenBean> CREATOR = new Creator<ChildrenBean>() {
                @Override
                public ChildrenBean createFromParcel(Parcel in) {
                    return new ChildrenBean(in);
                }

                @Override
                public ChildrenBean[] newArray(int size) {
                    return new ChildrenBean[size];
                }
            };

            /**
             * A public no-arg constructor so a model can be created empty and filled through its
             * setters.
             */
            public ChildrenBean() {
            }

            /**
             * Reads the values in the order writeToParcel writes them, name then value; changing
             * one order without the other would swap the two fields.
             */
            protected ChildrenBean(Parcel in) {
                optionName = in.readString();
                optionValue = in.readString();
            }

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

            @Override
            public int describeContents() {
                // Returns 0 because the parcel holds only two strings and no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(optionName);
                dest.writeString(optionValue);
            }
        }
    }
}
