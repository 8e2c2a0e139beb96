/*
 * Mutable holder for one sport-history entry: a date string, an activity count, a check flag,
 * double totals for distance and calories, an int step total, an int average heart rate, a
 * PathRecord list and an int type. It has no logic beyond its getters and setters. Numbers default
 * to 0, the flag to false, and Date and list to null.
 */
package com.zalleren.jchealth_aijiu.model.publicmode;

import java.util.List;

public class SpohistoryData {
    String Date;
    int SportCout=0;
    boolean Check=false;
    double Distance=0;
    int SportSteps=0;
    double Caluli=0;
    /**
     * No initializer, so it takes Java's default of 0 until set.
     */
    int avgheart;
    /**
     * Null until setList is called; getList returns it as is, without a null guard.
     */
    List<PathRecord> list;
    int type=0;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isCheck() {
        return Check;
    }

    public void setCheck(boolean check) {
        Check = check;
    }

    public String getDate() {
        // Maps a null Date to "", so callers can show or compare the date without checking for
        // null.
        return Date==null?"":Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public List<PathRecord> getList() {
        return list;
    }

    public void setList(List<PathRecord> list) {
        this.list = list;
    }

    public int getSportCout() {
        return SportCout;
    }

    public void setSportCout(int sportCout) {
        SportCout = sportCout;
    }

    public double getDistance() {
        return Distance;
    }

    public void setDistance(double distance) {
        Distance = distance;
    }

    public int getSportSteps() {
        return SportSteps;
    }

    public void setSportSteps(int sportSteps) {
        SportSteps = sportSteps;
    }

    public double getCaluli() {
        return Caluli;
    }

    public void setCaluli(double caluli) {
        Caluli = caluli;
    }

    public int getAvgheart() {
        return avgheart;
    }

    public void setAvgheart(int avgheart) {
        this.avgheart = avgheart;
    }
}
