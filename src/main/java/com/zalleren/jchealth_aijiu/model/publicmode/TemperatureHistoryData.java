/*
 * Holds one body-temperature reading for a user and device, marked as either automatic or manual,
 * with plain getters and setters and no logic.
 */
package com.zalleren.jchealth_aijiu.model.publicmode;

/**
 * 体温历史数据，mode 0 自动 1 手动
 */
public class TemperatureHistoryData {

    String userId;//用户ID
    String address;//设备地址
    String time;//yyyy-MM-dd HH:mm:ss
    /**
     * The no-argument constructor leaves mode at 0, so a record built that way counts as automatic
     * until setMode(1) is called.
     */
    int mode;//0自动 1手动
    /**
     * The value is a float holding readings such as 36.6, so compare two readings with a tolerance
     * rather than with ==.
     */
    float tempValue;//温度 ℃

    public TemperatureHistoryData() {
    }

    public TemperatureHistoryData(String userId, String address, String time, int mode, float tempValue) {
        this.userId = userId;
        this.address = address;
        this.time = time;
        this.mode = mode;
        this.tempValue = tempValue;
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

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public float getTempValue() {
        return tempValue;
    }

    public void setTempValue(float tempValue) {
        this.tempValue = tempValue;
    }
}
