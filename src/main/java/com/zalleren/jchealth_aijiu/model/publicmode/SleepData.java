/*
 * Holds one sleep-quality record for a time point, for one user and device. It has no logic; the
 * package-private fields are mirrored by getters and setters.
 */
package com.zalleren.jchealth_aijiu.model.publicmode;

/**
 * 睡眠数据，每条为一个时间点的睡眠质量
 */
public class SleepData {

    String userId;//用户ID
    String address;//设备地址
    String time;//yyyy-MM-dd HH:mm:ss
    String dateString;//睡眠质量
    /**
     * This is a boxed Boolean, so it can be null, and unboxing it in an if or into a boolean
     * throws NullPointerException. When it is true an hour holds 60 records; when it is false an
     * hour holds 12.
     */
    Boolean oneMinute;//true 每分钟一条 false 每五分钟一条

    public SleepData() {
    }

    public SleepData(String userId, String address, String time, String dateString, Boolean oneMinute) {
        this.userId = userId;
        this.address = address;
        this.time = time;
        this.dateString = dateString;
        this.oneMinute = oneMinute;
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

    public String getDateString() {
        return dateString;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }

    public Boolean getOneMinute() {
        return oneMinute;
    }

    public void setOneMinute(Boolean oneMinute) {
        this.oneMinute = oneMinute;
    }
}
