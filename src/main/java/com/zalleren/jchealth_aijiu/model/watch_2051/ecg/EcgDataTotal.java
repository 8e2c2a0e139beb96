/*
 * Wraps one ECG measurement under its time; this time uses dots while HealthData uses dashes, so
 * convert when copying between them.
 */
package com.zalleren.jchealth_aijiu.model.watch_2051.ecg;

/**
 * 一次心电测量：时间（yyyy.MM.dd HH:mm:ss）和明细
 */
public class EcgDataTotal {
    private String time;
    private EcgDataDetail dataDetail;

    public void setTime(String time) {
        this.time = time;
    }

    public EcgDataDetail getDataDetail() {
        return dataDetail;
    }

    public void setDataDetail(EcgDataDetail dataDetail) {
        this.dataDetail = dataDetail;
    }
}
