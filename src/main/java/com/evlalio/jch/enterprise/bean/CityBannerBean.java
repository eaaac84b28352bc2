/*
 * Holds one banner response: a message, a code and the list of banners, each a url with a
 * bannerAction string. Setters store and getters return the same references, so a list taken from
 * getBanners and then changed is changed in the bean too.
 */
package com.evlalio.jch.enterprise.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The banners of one city; the list is in banners, not data.
 */
public class CityBannerBean implements Serializable {

    private String msg;
    private int code;
    /**
     * Null until set, since no constructor fills it.
     */
    private List<BannersBean> banners;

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

    public List<BannersBean> getBanners() {
        return banners;
    }

    public void setBanners(List<BannersBean> banners) {
        this.banners = banners;
    }

    public static class BannersBean implements Serializable {

        private String url;
        private String bannerAction;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getBannerAction() {
            return bannerAction;
        }

        public void setBannerAction(String bannerAction) {
            this.bannerAction = bannerAction;
        }
    }
}
