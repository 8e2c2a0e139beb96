/*
 * Top level of the ECG upload and download body: a numeric uid, the device mac and one
 * EcgDataTotal per measurement, each wrapping an EcgDataDetail and a DicEcgDataer.
 */
package com.zalleren.jchealth_aijiu.model.watch_2051.ecg;

import java.util.List;

/**
 * 心电数据上传/下载：一台设备的若干次测量
 */
public class EcgData {
    private long uid;
    private String mac;
    private List<EcgDataTotal> dataTotal;

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public List<EcgDataTotal> getDataTotal() {
        return dataTotal;
    }

    public void setDataTotal(List<EcgDataTotal> dataTotal) {
        this.dataTotal = dataTotal;
    }
}
