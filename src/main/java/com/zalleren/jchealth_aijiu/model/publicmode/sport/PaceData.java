package com.zalleren.jchealth_aijiu.model.publicmode.sport;

/**
 * One pace split of a sport record. distanceFinish is false for the trailing partial split.
 */
public class PaceData {
    private float pace;
    private long time;
    private boolean distanceFinish;

    public float getPace() {
        return pace;
    }

    public void setPace(float pace) {
        this.pace = pace;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isDistanceFinish() {
        return distanceFinish;
    }

    public void setDistanceFinish(boolean distanceFinish) {
        this.distanceFinish = distanceFinish;
    }
}
