// Stand-in for the Realtek OTA SDK (com.realsil.sdk.dfu.model.DfuProgressInfo): bytes sent of an image.
package com.realsil.sdk.dfu.model;

public class DfuProgressInfo {
    private final long bytesSent;
    private final long imageSize;

    public DfuProgressInfo(long bytesSent, long imageSize) {
        this.bytesSent = bytesSent;
        this.imageSize = imageSize;
    }

    /** Percentage sent, 0 to 100. */
    public int getProgress() {
        return imageSize <= 0 ? 100 : (int) (bytesSent * 100 / imageSize);
    }
}
