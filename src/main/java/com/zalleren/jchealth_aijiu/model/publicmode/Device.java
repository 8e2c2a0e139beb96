package com.zalleren.jchealth_aijiu.model.publicmode;

/**
 * One scanned BLE device: name, mac, signal strength (riss) and whether it advertises in dfu mode.
 */
public class Device {
    private String name;
    private String mac;
    private int riss;
    private boolean isdfu;

    public Device(String name, String mac, int riss, boolean isdfu) {
        this.name = name;
        this.mac = mac;
        this.riss = riss;
        this.isdfu = isdfu;
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }

    public int getRiss() {
        return riss;
    }

    public boolean isIsdfu() {
        return isdfu;
    }
}
