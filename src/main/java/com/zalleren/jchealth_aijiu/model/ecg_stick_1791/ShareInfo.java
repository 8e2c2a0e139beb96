/*
 * Serializable value holder for a set of integer summary figures and a date string, with plain
 * accessors and no computation.
 */
package com.zalleren.jchealth_aijiu.model.ecg_stick_1791;

import java.io.Serializable;

/**
 * With no explicit serialVersionUID, the serialization id is computed from the class shape and
 * changes if fields are added or removed.
 */
public class ShareInfo implements Serializable {
    /**
     * All int fields default to 0 until set.
     */
    int breathing;
    int maxheart;
    int minheart;
    int avgheart;
    int yali;

    int pinao;
    int xingfen;
    String date;
    public int getBreathing() {
        return breathing;
    }

    public void setBreathing(int breathing) {
        this.breathing = breathing;
    }

    public int getMaxheart() {
        return maxheart;
    }

    public void setMaxheart(int maxheart) {
        this.maxheart = maxheart;
    }

    public int getMinheart() {
        return minheart;
    }

    public void setMinheart(int minheart) {
        this.minheart = minheart;
    }

    public int getAvgheart() {
        return avgheart;
    }

    public void setAvgheart(int avgheart) {
        this.avgheart = avgheart;
    }

    public int getYali() {
        return yali;
    }

    public void setYali(int yali) {
        this.yali = yali;
    }

    public int getPinao() {
        return pinao;
    }

    public void setPinao(int pinao) {
        this.pinao = pinao;
    }

    public int getXingfen() {
        return xingfen;
    }

    public void setXingfen(int xingfen) {
        this.xingfen = xingfen;
    }

    public String getDate() {
        // Returns "" when no date was set, so callers can display or concatenate it without a null
        // check.
        return date==null?"":date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
