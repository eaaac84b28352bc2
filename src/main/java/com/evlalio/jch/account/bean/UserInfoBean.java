/*
 * Holds a profile reply of message, integer code and a single data object with avatar, nickname,
 * mobile, region and gender. Unlike the list-based beans beside it, data is one DataBean, not a
 * list. Values pass through getters and setters unchanged.
 */
package com.evlalio.jch.account.bean;

import java.io.Serializable;

/**
 * The owner's profile; ownerGender is an int code.
 */
public class UserInfoBean implements Serializable {

    private String msg;
    private int code;
    /**
     * A single object, so getData returns null rather than an empty list when no profile was set.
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

    public static class DataBean implements Serializable {

        /**
         * Stored as given; nothing here checks that it is a valid address.
         */
        private String ownerAvatar;
        private String ownerNickname;
        private String ownerMobile;
        private String ownerRegion;
        /**
         * A primitive int, so it reads 0 until set and can never be null, unlike the String fields
         * beside it.
         */
        private int ownerGender;

        public String getOwnerAvatar() {
            return ownerAvatar;
        }

        public void setOwnerAvatar(String ownerAvatar) {
            this.ownerAvatar = ownerAvatar;
        }

        public String getOwnerNickname() {
            return ownerNickname;
        }

        public void setOwnerNickname(String ownerNickname) {
            this.ownerNickname = ownerNickname;
        }

        public String getOwnerMobile() {
            return ownerMobile;
        }

        public void setOwnerMobile(String ownerMobile) {
            this.ownerMobile = ownerMobile;
        }

        public String getOwnerRegion() {
            return ownerRegion;
        }

        public void setOwnerRegion(String ownerRegion) {
            this.ownerRegion = ownerRegion;
        }

        public int getOwnerGender() {
            return ownerGender;
        }

        public void setOwnerGender(int ownerGender) {
            this.ownerGender = ownerGender;
        }
    }
}
