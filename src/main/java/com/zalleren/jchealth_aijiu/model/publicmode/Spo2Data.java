/*
 * Holds one blood-oxygen reading for a user and device at a time, with plain getters and setters
 * and no logic.
 */
package com.zalleren.jchealth_aijiu.model.publicmode;

/**
 * 血氧数据
 */
public class Spo2Data {

    String userId;//用户ID
    String address;//设备地址
    String time;//yyyy-MM-dd HH:mm:ss
    /**
     * A whole-number percent, e.g. 97 means 97 %; any fractional part is gone before the value
     * reaches this field.
     */
    int spoValue;//血氧值 %

    public Spo2Data() {
    }

    public Spo2Data(String userId, String address, String time, int spoValue) {
        this.userId = userId;
        this.address = address;
        this.time = time;
        this.spoValue = spoValue;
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getSpoValue() {
        return spoValue;
    }

    public void setSpoValue(int spoValue) {
        this.spoValue = spoValue;
    }
}
