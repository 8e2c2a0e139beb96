/*
 * Mutable holder for one sleep analysis result, the type passed to
 * SleepDataListener.getSleepDetail. It carries int summaries (average rates, efficiency, quality
 * level, start time and stage durations), the ST_sleep_info record, lists of periods and of
 * effective start and end times, and raw byte packets. Every getter returns the stored field
 * itself and every setter overwrites it, so callers share the same list and array objects rather
 * than copies. Nothing is checked or derived here; each value is only what a caller last set.
 */
package com.zallelin.sleeplibrary;

import com.bltech.mobile.utils.ST_sleep_info;

import java.util.ArrayList;
import java.util.List;

public class SleepDetail {

    /**
     * Unset int fields read as 0, so a zero here cannot be told apart from a value that was never
     * assigned.
     */
    int avgBreathRate;
    int avgHeartRate;
    int sleepEfficiency;//睡眠效率
    int sleepSegment=0;

    int goSleepTime;//开始睡眠时间

    int SleepQualityLevel;
    int restTime;//静息时长

    int awakeTime;

    int lightTime;
    int deepTime;
    int remTime;
    int sleepTime;

    ST_sleep_info st_sleep_info;

    /**
     * Returns the live list, or null, since sleepPeriodList has no initializer and stays null
     * until the setter is called.
     */
    public List<SleepPeriod> getSleepPeriodList() {
        return sleepPeriodList;
    }

    public void setSleepPeriodList(List<SleepPeriod> sleepPeriodList) {
        this.sleepPeriodList = sleepPeriodList;
    }

    List<SleepPeriod> sleepPeriodList;

    /**
     * Raw byte arrays are stored and returned as given; this class never reads their contents.
     */
    List<byte[]> newData;


    public List<byte[]> getNewData() {
        return newData;
    }

    public void setNewData(List<byte[]> newData) {
        this.newData = newData;
    }

    public int getSleepSegment() {
        return sleepSegment;
    }

    public void setSleepSegment(int sleepSegment) {
        this.sleepSegment = sleepSegment;
    }

    public ST_sleep_info getSt_sleep_info() {
        return st_sleep_info;
    }

    public void setSt_sleep_info(ST_sleep_info st_sleep_info) {
        this.st_sleep_info = st_sleep_info;
    }

    /**
     * Both start as empty lists, so their getters are non-null unless a setter passes null;
     * nothing keeps the two lists the same length.
     */
    List<Integer> effectiveStartTimes =new ArrayList<Integer>();
    List<Integer> effectiveEndTimes =new ArrayList<Integer>();

    public List<Integer> getEffectiveStartTimes() {
        return effectiveStartTimes;
    }

    public void setEffectiveStartTimes(List<Integer> effectiveStartTimes) {
        this.effectiveStartTimes = effectiveStartTimes;
    }

    public List<Integer> getEffectiveEndTimes() {
        return effectiveEndTimes;
    }

    public void setEffectiveEndTimes(List<Integer> effectiveEndTimes) {
        this.effectiveEndTimes = effectiveEndTimes;
    }

    public int getSleepTime() {
        return sleepTime;
    }

    public void setSleepTime(int sleepTime) {
        this.sleepTime = sleepTime;
    }

    public int getRemTime() {
        return remTime;
    }

    public void setRemTime(int remTime) {
        this.remTime = remTime;
    }

    public int getDeepTime() {
        return deepTime;
    }

    public void setDeepTime(int deepTime) {
        this.deepTime = deepTime;
    }

    public int getLightTime() {
        return lightTime;
    }

    public void setLightTime(int lightTime) {
        this.lightTime = lightTime;
    }

    public int getAwakeTime() {
        return awakeTime;
    }

    public void setAwakeTime(int awakeTime) {
        this.awakeTime = awakeTime;
    }

    public int getRestTime() {
        return restTime;
    }

    public void setRestTime(int restTime) {
        this.restTime = restTime;
    }

    public int getSleepQualityLevel() {
        return SleepQualityLevel;
    }

    public void setSleepQualityLevel(int sleepQualityLevel) {
        SleepQualityLevel = sleepQualityLevel;
    }

    public int getGoSleepTime() {
        return goSleepTime;
    }

    public void setGoSleepTime(int goSleepTime) {
        this.goSleepTime = goSleepTime;
    }

    public int getSleepEfficiency() {
        return sleepEfficiency;
    }

    public void setSleepEfficiency(int sleepEfficiency) {
        this.sleepEfficiency = sleepEfficiency;
    }


    public int getAvgBreathRate() {
        return avgBreathRate;
    }

    public void setAvgBreathRate(int avgBreathRate) {
        this.avgBreathRate = avgBreathRate;
    }

    public int getAvgHeartRate() {
        return avgHeartRate;
    }

    public void setAvgHeartRate(int avgHeartRate) {
        this.avgHeartRate = avgHeartRate;
    }

    /**
     * Pairs a start array with an end array; both are null until set, and their lengths are never
     * checked against each other.
     */
    public static class SleepPeriod {
        int []start;
        int []end;

        public int[] getStart() {
            return start;
        }

        public void setStart(int[] start) {
            this.start = start;
        }

        public int[] getEnd() {
            return end;
        }

        public void setEnd(int[] end) {
            this.end = end;
        }
    }

}
