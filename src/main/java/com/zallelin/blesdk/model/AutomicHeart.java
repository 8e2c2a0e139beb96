package com.zallelin.blesdk.model;

/**
 * Automatic heart-rate schedule (0x2A): open mode, start/end time, week bits and the interval in
 * minutes.
 */
public class AutomicHeart extends SendData {
    private int open, startHour, startMinute, endHour, endMinute, week, time;

    public int getOpen() {
        return open;
    }

    public int getStartHour() {
        return startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public int getEndHour() {
        return endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public int getWeek() {
        return week;
    }

    public int getTime() {
        return time;
    }
}
