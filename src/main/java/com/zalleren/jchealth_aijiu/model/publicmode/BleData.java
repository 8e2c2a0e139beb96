package com.zalleren.jchealth_aijiu.model.publicmode;

/**
 * RxBus event from BleService: action names the BLE event, object holds the device address,
 * value the characteristic bytes (null for state events).
 */
public class BleData {
    private String action;
    private String name;
    private String object;
    private byte[] value;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public byte[] getValue() {
        return value;
    }

    public void setValue(byte[] value) {
        this.value = value;
    }
}
