/*
 * Request body for a track upload. uid, mac and dataType can only be set, and the JSON converter
 * reads them; the nested classes declare no members.
 */
package com.zalleren.jchealth_aijiu.model.publicmode;

/**
 * 轨迹数据上传请求体（dataType "gps"）
 */
public class UploadGpsData {
    private String uid;
    private String mac;
    private String dataType;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public static class DataTotalBean {
        public static class DataDetailBean {
        }
    }
}
