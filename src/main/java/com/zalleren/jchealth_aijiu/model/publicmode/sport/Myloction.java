package com.zalleren.jchealth_aijiu.model.publicmode.sport;

/**
 * One track point; Data_Loction stores a list of them as JSON.
 */
public class Myloction {
    private double latitude;
    private double longitude;

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
