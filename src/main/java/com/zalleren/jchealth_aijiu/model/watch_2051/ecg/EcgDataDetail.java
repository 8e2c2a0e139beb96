/*
 * Holds the body of one ECG measurement: its date, the raw waveform samples and the computed
 * result values.
 */
package com.zalleren.jchealth_aijiu.model.watch_2051.ecg;

import java.util.List;

/**
 * 心电明细：波形采样值和测量结果
 */
public class EcgDataDetail {
    private String date;
    /**
     * These samples are a list of Integer, while HealthData keeps the same kind of data as one
     * comma-separated string, so copying between them needs a split-and-parse or a join.
     */
    private List<Integer> arrayECGData;
    private DicEcgDataer dicEcgData;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<Integer> getArrayECGData() {
        return arrayECGData;
    }

    public void setArrayECGData(List<Integer> arrayECGData) {
        this.arrayECGData = arrayECGData;
    }

    public DicEcgDataer getDicEcgData() {
        return dicEcgData;
    }

    public void setDicEcgData(DicEcgDataer dicEcgData) {
        this.dicEcgData = dicEcgData;
    }
}
