package com.zallelin.blesdk.model;

/**
 * stepState true turns real-time step data on (startGo), false turns it off (stopGo).
 */
public class StepModel extends SendData {
    private boolean stepState;

    public boolean isStepState() {
        return stepState;
    }

    public void setStepState(boolean stepState) {
        this.stepState = stepState;
    }
}
