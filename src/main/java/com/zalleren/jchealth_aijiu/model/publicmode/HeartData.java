/*
 * Holds one heart-rate sample: the value, whether it was taken at rest (mode 0) or during activity
 * (mode 1), and where it sits in a batch. Samples from the same batch share starttime and are told
 * apart by indexInArray. There is no logic; the fields are package-private and mirrored by plain
 * getters and setters.
 */
package com.zalleren.jchealth_aijiu.model.publicmode;

/**
 * 心率数据，mode 0 静态心率 1 动态心率
 */
public class HeartData {

    String userId;//用户ID
    String address;//设备地址
    String time;//yyyy-MM-dd HH:mm:ss
    String starttime;//开始时间
    int heart;//心率值
    int mode;//0静态 1动态
    int indexInArray;//在该组数据中的位置

    public HeartData() {
    }

    /**
     * Arguments follow field order; time and starttime are adjacent Strings, and heart, mode and
     * indexInArray are adjacent ints, so the compiler cannot catch a swap.
     */
    public HeartData(String userId, String address, String time, String starttime, int heart, int mode, int indexInArray) {
        this.userId = userId;
        this.address = address;
        this.time = time;
        this.starttime = starttime;
        this.heart = heart;
        this.mode = mode;
        this.indexInArray = indexInArray;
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

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public int getHeart() {
        return heart;
    }

    public void setHeart(int heart) {
        this.heart = heart;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getIndexInArray() {
        return indexInArray;
    }

    public void setIndexInArray(int indexInArray) {
        this.indexInArray = indexInArray;
    }
}
