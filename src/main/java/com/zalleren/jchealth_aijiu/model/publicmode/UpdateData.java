/*
 * Firmware version reply, readable only through getters. data carries the version and URL only
 * when msgCode is 1052, so check msgCode before calling getData().getUrl().
 */
package com.zalleren.jchealth_aijiu.model.publicmode;

/**
 * 固件版本查询结果：msgCode 1052 时 data 为新版本号和下载地址
 */
public class UpdateData {
    private int msgCode;
    private DataBean data;

    public int getMsgCode() {
        return msgCode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String version;
        private String url;

        public String getVersion() {
            return version;
        }

        public String getUrl() {
            return url;
        }
    }
}
