/*
 * Holds one health measurement row, with no logic of its own: HRV, stress, heart rate, blood
 * value, both blood pressures, mood, breath rate and, when dataMode is 1, an ECG trace. Callers
 * fill it either through the all-field constructor or through the setters, and read it back
 * through the getters. The fields are package-private, so other classes in this package can also
 * read and write them directly.
 */
package com.zalleren.jchealth_aijiu.model.publicmode;

/**
 * 健康数据（HRV、血压、精神压力、心电），dataMode 1 为心电数据
 */
public class HealthData {

    String userId;//用户ID
    String address;//设备地址
    /**
     * time is plain text, so sorting or range queries on it rely on the fixed zero-padded layout,
     * where string order matches time order.
     */
    String time;//yyyy-MM-dd HH:mm:ss
    int dataMode;//0 HRV数据 1 心电数据
    int hrv;//心率变异性
    int pressure;//精神压力
    int heartRate;//心率
    int bloodValue;//血液值
    int highBloodPressure;//高压
    int lowBloodPressure;//低压
    int moodValue;//情绪
    int breathValue;//呼吸率
    /**
     * fileName is a number of milliseconds, not a path, so a caller that needs a real file name
     * has to turn it into text itself.
     */
    long fileName;//心电文件名（时间毫秒）
    /**
     * The ECG samples are packed into one string, e.g. "12,15,-3" for three samples, so a reader
     * must split on commas and parse each part; nothing here requires it to be set when dataMode
     * is 0.
     */
    String arrayECGData;//心电数据，逗号分隔

    /**
     * Leaves every int at 0 and every String null, and dataMode 0 means HRV data, so a row built
     * this way counts as non-ECG until setDataMode(1) is called.
     */
    public HealthData() {
    }

    /**
     * Takes all fourteen fields in field order; several int arguments sit next to each other (hrv
     * and pressure, or the high and low blood pressure), so swapping two of them still compiles.
     */
    public HealthData(String userId, String address, String time, int dataMode, int hrv, int pressure, int heartRate, int bloodValue, int highBloodPressure, int lowBloodPressure, int moodValue, int breathValue, long fileName, String arrayECGData) {
        this.userId = userId;
        this.address = address;
        this.time = time;
        this.dataMode = dataMode;
        this.hrv = hrv;
        this.pressure = pressure;
        this.heartRate = heartRate;
        this.bloodValue = bloodValue;
        this.highBloodPressure = highBloodPressure;
        this.lowBloodPressure = lowBloodPressure;
        this.moodValue = moodValue;
        this.breathValue = breathValue;
        this.fileName = fileName;
        this.arrayECGData = arrayECGData;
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

    public int getDataMode() {
        return dataMode;
    }

    public void setDataMode(int dataMode) {
        this.dataMode = dataMode;
    }

    public int getHrv() {
        return hrv;
    }

    public void setHrv(int hrv) {
        this.hrv = hrv;
    }

    public int getPressure() {
        return pressure;
    }

    public void setPressure(int pressure) {
        this.pressure = pressure;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public int getBloodValue() {
        return bloodValue;
    }

    public void setBloodValue(int bloodValue) {
        this.bloodValue = bloodValue;
    }

    public int getHighBloodPressure() {
        return highBloodPressure;
    }

    public void setHighBloodPressure(int highBloodPressure) {
        this.highBloodPressure = highBloodPressure;
    }

    public int getLowBloodPressure() {
        return lowBloodPressure;
    }

    public void setLowBloodPressure(int lowBloodPressure) {
        this.lowBloodPressure = lowBloodPressure;
    }

    public int getMoodValue() {
        return moodValue;
    }

    public void setMoodValue(int moodValue) {
        this.moodValue = moodValue;
    }

    public int getBreathValue() {
        return breathValue;
    }

    public void setBreathValue(int breathValue) {
        this.breathValue = breathValue;
    }

    public long getFileName() {
        return fileName;
    }

    public void setFileName(long fileName) {
        this.fileName = fileName;
    }

    public String getArrayECGData() {
        return arrayECGData;
    }

    public void setArrayECGData(String arrayECGData) {
        this.arrayECGData = arrayECGData;
    }
}
