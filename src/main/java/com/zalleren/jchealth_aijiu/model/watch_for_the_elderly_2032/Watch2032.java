package com.zalleren.jchealth_aijiu.model.watch_for_the_elderly_2032;

/**
 * The wearer's profile of a 2032 watch, filled by the DialogMian pickers.
 */
public class Watch2032 {
    private String birthday;
    private int stature;
    private int weight;

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setStature(int stature) {
        this.stature = stature;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
