/*
 * Wraps the server's reply to an evaluation submission in the same msg, code and data shape that
 * the other reply beans here share.
 */
package com.evlalio.jch.account.bean;

import java.io.Serializable;

/**
 * Reply of an evaluation; its data carries nothing the app reads.
 */
public class EvaluateBean implements Serializable {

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

    /**
     * Declares no fields, so whatever keys the reply's data object holds are not kept.
     */
    public static class DataBean implements Serializable {

    }
}
