package com.evlalio.jch.account.bean;

/**
 * Reply of the calls that only report how an operation went; a booking also returns its order id.
 */
public class OperationBean {

    private String msg;
    private int code;
    private String orderId;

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

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
