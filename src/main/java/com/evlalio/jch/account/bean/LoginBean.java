/*
 * Maps the login reply: msg and code report the outcome, and data holds the token.
 */
package com.evlalio.jch.account.bean;

/**
 * Reply of the login: the token that later calls send in their header.
 */
public class LoginBean {

    private String msg;
    private int code;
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

    public static class DataBean {

        /**
         * Null until set; a reply without data leaves getData() null, so check it before calling
         * getToken().
         */
        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
