package com.zallelin.blesdk.model;

/**
 * The device id as characters; SingleDealData sends its first six.
 */
public class DeviceID extends SendData {
    private char[] deviceID;

    public char[] getDeviceID() {
        return deviceID;
    }
}
