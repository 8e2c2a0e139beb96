// Stand-in for the record summary of haibin CalendarView's day views
// (com.haibin.calendarview.ExerciseRecodeData): what was recorded on one day.
package com.haibin.calendarview;

public class ExerciseRecodeData {
    private final int ecg;

    public ExerciseRecodeData(int ecg) {
        this.ecg = ecg;
    }

    /** Number of ECG records of the day. */
    public int getEcg() {
        return ecg;
    }
}
