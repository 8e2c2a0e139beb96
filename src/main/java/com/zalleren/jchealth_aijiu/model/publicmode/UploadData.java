/*
 * Request and reply body for one kind of bulk data. The nested lists hold one DataTotalBean per
 * time point, each with its detail strings. uid, dataType and deviceType have setters only and are
 * written out by the JSON converter, while mac and dataTotal can also be read back.
 */
package com.zalleren.jchealth_aijiu.model.publicmode;

import java.util.List;

/**
 * 上传/下载的一类数据：用户、设备、数据类型（totalSportData、detailSleepData 等），
 * 每条 DataTotalBean 是一个时间点（日期中的 - 换成 .）和它的明细
 */
public class UploadData {
    private String uid;
    private String mac;
    private String dataType;
    private String deviceType;
    /**
     * Each entry is one time point; an empty list sends no records.
     */
    private List<DataTotalBean> dataTotal;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public List<DataTotalBean> getDataTotal() {
        return dataTotal;
    }

    public void setDataTotal(List<DataTotalBean> dataTotal) {
        this.dataTotal = dataTotal;
    }

    public static class DataTotalBean {
        /**
         * Uses dots where the usual date uses dashes, so yyyy-MM-dd becomes yyyy.MM.dd before it
         * is stored here.
         */
        private String time;
        private List<String> dataDetail;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public List<String> getDataDetail() {
            return dataDetail;
        }

        public void setDataDetail(List<String> dataDetail) {
            this.dataDetail = dataDetail;
        }
    }
}
