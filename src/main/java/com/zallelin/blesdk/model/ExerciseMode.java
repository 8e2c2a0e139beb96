package com.zallelin.blesdk.model;

/**
 * enableStatus and exerciseMode go to bytes 1 and 2 of the 0x19 request.
 */
public class ExerciseMode extends SendData {
    private int enableStatus;
    private int exerciseMode;

    public int getEnableStatus() {
        return enableStatus;
    }

    public void setEnableStatus(int enableStatus) {
        this.enableStatus = enableStatus;
    }

    public int getExerciseMode() {
        return exerciseMode;
    }

    public void setExerciseMode(int exerciseMode) {
        this.exerciseMode = exerciseMode;
    }
}
