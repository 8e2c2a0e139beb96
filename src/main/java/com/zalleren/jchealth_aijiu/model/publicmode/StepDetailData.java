/*
 * Holds step data for one user and device: the totals plus a per-minute breakdown packed into one
 * string. All values are Strings, so callers parse them before computing anything.
 */
package com.zalleren.jchealth_aijiu.model.publicmode;

/**
 * 详细步数数据，minterStep 为以空格分隔的每分钟步数
 */
public class StepDetailData {

    String userId;//用户ID
    String address;//设备地址
    String date;//yyyy-MM-dd HH:mm:ss
    /**
     * The per-minute counts are separated by spaces, e.g. "0 12 30" is three minutes and 42 steps
     * in total; a reader splits on spaces and parses each part.
     */
    String minterStep;//每分钟步数
    String step;//步数
    String distance;//距离
    String cal;//卡路里

    public StepDetailData() {
    }

    /**
     * Takes seven Strings in field order, so the compiler cannot catch swapped arguments.
     */
    public StepDetailData(String userId, String address, String date, String minterStep, String step, String distance, String cal) {
        this.userId = userId;
        this.address = address;
        this.date = date;
        this.minterStep = minterStep;
        this.step = step;
        this.distance = distance;
        this.cal = cal;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMinterStep() {
        return minterStep;
    }

    public void setMinterStep(String minterStep) {
        this.minterStep = minterStep;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getCal() {
        return cal;
    }

    public void setCal(String cal) {
        this.cal = cal;
    }
}
