/*
 * Carries one map-search hit: a display name, the address text in info, its coordinates and a
 * check flag. It implements Serializable so it can travel in an Intent extra, and all of its
 * fields are primitives or Strings.
 */
package com.zalleren.jchealth_aijiu.model.publicmode;

import java.io.Serializable;

/**
 * One place found by the map search, passed back to the address screen under the "date" extra.
 */
public class Search implements Serializable {
    private String name;
    private String info;
    private double latitude;
    private double longitude;
    /**
     * Marks which row of the result list is selected; it starts as false.
     */
    private boolean check;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
