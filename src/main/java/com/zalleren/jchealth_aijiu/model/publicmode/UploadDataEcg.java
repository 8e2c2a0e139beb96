/*
 * Request body for an upload carrying a data type string (default "ecgData"), a device mac, a Long
 * uid, a list of DataDetailmian entries and a device type (default "2051b").
 * UploadUtils.getecgUploadData fills in only mac and data type, and UploadUtils.uploadGpsData
 * sends it through the saveDataFile call.
 */
package com.zalleren.jchealth_aijiu.model.publicmode;

import com.zalleren.jchealth_aijiu.model.watch_2051.databack.DataDetailmian;

import java.util.List;

/**
 * 心电数据上传请求体
 */
public class UploadDataEcg {

    private String dataType = "ecgData";
    private String mac;
    /**
     * Boxed and never set by getecgUploadData, so it stays null unless setUid is called.
     */
    private Long uid;

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getDataType() {
        return dataType;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getMac() {
        return mac;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Long getUid() {
        return uid;
    }
    private List<DataDetailmian> dataDetail;
    public void setDataDetail(List<DataDetailmian> dataDetail) {
        this.dataDetail = dataDetail;
    }
    public List<DataDetailmian> getDataDetail() {
        return dataDetail;
    }
    /**
     * getecgUploadData does not touch this field, so bodies built there keep "2051b".
     */
    private String deviceType="2051b";

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceType() {
        return deviceType;
    }
}
