/*
 * Callbacks delivering a SleepDetail summary and breath and heart float arrays.
 */
package com.zallelin.sleeplibrary;

public interface SleepDataListener {
    void getSleepDetail(SleepDetail sleepDetailData);
    void getBreathDataArray(float[] breathData);
    void getHeartDataArray(float[] heartData);
}
