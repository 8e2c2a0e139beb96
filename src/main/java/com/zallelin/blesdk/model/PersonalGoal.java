/*
 * Holds the step goal as a SendData model, set and read directly.
 */
package com.zallelin.blesdk.model;

public class PersonalGoal extends SendData {
    private int stepGoal;

    public int getStepGoal() {
        return stepGoal;
    }

    public void setStepGoal(int stepGoal) {
        this.stepGoal = stepGoal;
    }
}
