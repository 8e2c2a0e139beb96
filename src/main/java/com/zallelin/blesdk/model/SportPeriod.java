package com.zallelin.blesdk.model;

/**
 * Sedentary reminder (0x25): time window, week bits, interval in minutes and the least step
 * count.
 */
public class SportPeriod extends SendData {
    private int startHour, startMinute, endHour, endMinute, week, intervalTime, leastStep;
    private boolean enable;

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

    public int getIntervalTime() {
        return intervalTime;
    }

    public int getLeastStep() {
        return leastStep;
    }

    public boolean isEnable() {
        return enable;
    }
}
