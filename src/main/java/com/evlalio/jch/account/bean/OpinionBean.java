/*
 * Maps the feedback reply to its msg and code only; it declares no data field, so any data in the
 * reply is dropped.
 */
package com.evlalio.jch.account.bean;

import java.io.Serializable;

/**
 * Reply of a feedback submission.
 */
public class OpinionBean implements Serializable {

    private String msg;
    private int code;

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
}
