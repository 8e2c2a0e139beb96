/*
 * Holds the computed values of one ECG measurement and is nested in EcgDataDetail when a
 * measurement is uploaded or downloaded. date, highPressure and lowPressure have setters only, so
 * code that reads a result back gets heart rate, HRV, blood, mood and stress from this class, but
 * not the pressures or the date.
 */
package com.zalleren.jchealth_aijiu.model.watch_2051.ecg;

/**
 * 心电测量结果。mood 存的是呼吸率（Bleutils.saveEcg 写入，FindecgData 读回）
 */
public class DicEcgDataer {
    private String date;
    private int heartRate;
    private int hrv;
    private int blood;
    private int highPressure;
    private int lowPressure;
    /**
     * getMood returns whatever was stored here, so a screen that shows it as a mood score shows
     * the breath rate.
     */
    private int mood;
    private int stress;

    public void setDate(String date) {
        this.date = date;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public int getHrv() {
        return hrv;
    }

    public void setHrv(int hrv) {
        this.hrv = hrv;
    }

    public int getBlood() {
        return blood;
    }

    public void setBlood(int blood) {
        this.blood = blood;
    }

    public void setHighPressure(int highPressure) {
        this.highPressure = highPressure;
    }

    public void setLowPressure(int lowPressure) {
        this.lowPressure = lowPressure;
    }

    public int getMood() {
        return mood;
    }

    public void setMood(int mood) {
        this.mood = mood;
    }

    public int getStress() {
        return stress;
    }

    public void setStress(int stress) {
        this.stress = stress;
    }
}
