package com.zalleren.jchealth_aijiu.model.ecg_stick_1791;

/**
 * One timed value (heart rate or breathing) of an ECG record; Data_Converter stores lists as JSON.
 */
public class Data {
    private String time;
    private int value;

    public void setTime(String time) {
        this.time = time;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
