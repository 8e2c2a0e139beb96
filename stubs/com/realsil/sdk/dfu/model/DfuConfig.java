// Stand-in for the Realtek OTA SDK (com.realsil.sdk.dfu.model.DfuConfig): what to send to which device.
package com.realsil.sdk.dfu.model;

public class DfuConfig {
    private String address;
    private String filePath;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /** The stand-in has one channel (GATT). */
    public void setChannelType(int channelType) {
    }

    /** The stand-in never compares image and device versions. */
    public void setVersionCheckEnabled(boolean versionCheckEnabled) {
    }
}
