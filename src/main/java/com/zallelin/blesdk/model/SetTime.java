/*
 * One Calendar read fills all six final fields, so they agree with each other and never change; a
 * later time needs a new SetTime.
 */
package com.zallelin.blesdk.model;

import java.util.Calendar;

/**
 * The phone's local time, taken when the object is created.
 */
public class SetTime extends SendData {
    private final int year, month, day, hour, minute, second;

    public SetTime() {
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        // Calendar months start at 0, so adding 1 gives January as 1.
        month = c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DAY_OF_MONTH);
        // HOUR_OF_DAY gives the 24-hour value 0..23.
        hour = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);
        second = c.get(Calendar.SECOND);
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getSecond() {
        return second;
    }
}
