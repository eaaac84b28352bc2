/*
 * Stores an upload reply's message, integer code and resulting image address, with no logic beyond
 * getters and setters.
 */
package com.evlalio.jch.account.bean;

import java.io.Serializable;

/**
 * Reply of an image upload: src is the stored image's URL.
 */
public class UploadFileBean implements Serializable {

    private String msg;
    private int code;
    /**
     * Null until setSrc is called.
     */
    private String src;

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

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }
}
