/*
 * Holds the device name as a read-only SendData model.
 */
package com.zallelin.blesdk.model;

public class DeviceName extends SendData {
    private String name;

    public String getName() {
        return name;
    }
}
