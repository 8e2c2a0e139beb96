/*
 * Holds one HRV state flag as a SendData model, with no setter.
 */
package com.zallelin.blesdk.model;

public class ControlHRV extends SendData {
    private boolean hrvState;

    public boolean isHrvState() {
        return hrvState;
    }
}
