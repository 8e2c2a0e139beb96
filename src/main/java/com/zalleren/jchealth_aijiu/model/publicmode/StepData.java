/*
 * Holds one day's step totals for a user and device. Every value is a String, including the
 * counts, distance, calories, goal and minutes, so callers must parse them before doing arithmetic
 * and must handle null or empty text. It has no logic beyond the getters and setters.
 */
package com.zalleren.jchealth_aijiu.model.publicmode;

/**
 * 每天的总步数数据
 */
public class StepData {

    String userId;//用户ID
    String address;//设备地址
    String date;//日期
    /**
     * Unlike the other models, time here is a duration in minutes; the day itself is stored in
     * date.
     */
    String time;//运动时间 分钟
    String step;//步数
    String distance;//距离
    String cal;//卡路里
    String goal;//目标
    String exerciseTime;//锻炼时间

    public StepData() {
    }

    /**
     * Takes nine Strings in field order, so any swapped argument still compiles. Progress needs
     * both values parsed: step "8000" against goal "10000" gives 8000 * 100 / 10000 = 80 percent.
     */
    public StepData(String userId, String address, String date, String time, String step, String distance, String cal, String goal, String exerciseTime) {
        this.userId = userId;
        this.address = address;
        this.date = date;
        this.time = time;
        this.step = step;
        this.distance = distance;
        this.cal = cal;
        this.goal = goal;
        this.exerciseTime = exerciseTime;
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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getCal() {
        return cal;
    }

    public void setCal(String cal) {
        this.cal = cal;
    }

    public String getGoal() {
        return goal;
    }

    public void setGoal(String goal) {
        this.goal = goal;
    }

    public String getExerciseTime() {
        return exerciseTime;
    }

    public void setExerciseTime(String exerciseTime) {
        this.exerciseTime = exerciseTime;
    }
}
