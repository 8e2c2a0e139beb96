package com.zallelin.blesdk.model;

/**
 * One alarm. week holds one bit per day, bit 0 first. Passed between screens as a Serializable
 * extra (SendData is Serializable).
 */
public class Clock extends SendData {
    private int number;
    private boolean enable;
    private int type;
    private int hour;
    private int minute;
    private byte week;
    private String content;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    /**
     * Unsigned, so all seven day bits give 127.
     */
    public int getWeek() {
        return week & 0xff;
    }

    public void setWeek(byte week) {
        this.week = week;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
