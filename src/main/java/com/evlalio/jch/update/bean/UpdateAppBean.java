/*
 * Server reply to the version check. The presenter compares code with StatusCode.STATUS_OK, then
 * passes data to the view on success or msg on failure. Both classes are Serializable, so they can
 * be placed in an Intent or Bundle.
 */
package com.evlalio.jch.update.bean;

import java.io.Serializable;

/**
 * The latest app version; appVersion is an integer as text, isMustUpdate 1 forces the update.
 */
public class UpdateAppBean implements Serializable {

    /**
     * Server text, passed to the view's getMsgFail when code is not OK.
     */
    private String msg;
    private int code;
    /**
     * The version details, handed to checkUpdateAppSuccess unchanged.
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

    /**
     * Version details the view uses to decide whether to prompt for an update and what to show.
     */
    public static class DataBean implements Serializable {

        /**
         * Kept as a String, so callers must parse it before comparing it with the installed
         * version.
         */
        private String appVersion;
        private String appUpdateTitle;
        private String appUpdateContent;
        /**
         * Its name matches the extra key DownloadService reads.
         */
        private String appDownloadUrl;
        /**
         * An int flag rather than a boolean.
         */
        private int isMustUpdate;

        public String getAppVersion() {
            return appVersion;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public String getAppUpdateTitle() {
            return appUpdateTitle;
        }

        public void setAppUpdateTitle(String appUpdateTitle) {
            this.appUpdateTitle = appUpdateTitle;
        }

        public String getAppUpdateContent() {
            return appUpdateContent;
        }

        public void setAppUpdateContent(String appUpdateContent) {
            this.appUpdateContent = appUpdateContent;
        }

        public String getAppDownloadUrl() {
            return appDownloadUrl;
        }

        public void setAppDownloadUrl(String appDownloadUrl) {
            this.appDownloadUrl = appDownloadUrl;
        }

        public int getIsMustUpdate() {
            return isMustUpdate;
        }

        public void setIsMustUpdate(int isMustUpdate) {
            this.isMustUpdate = isMustUpdate;
        }
    }
}
