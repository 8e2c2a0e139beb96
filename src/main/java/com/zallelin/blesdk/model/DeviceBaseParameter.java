/*
 * Read-only base settings: the flags distanceUnit, showHour, rainHandEnable, handleState and
 * screenState, and the int baseHeart; with no setters here, each keeps false or 0 unless filled
 * another way.
 */
package com.zallelin.blesdk.model;

public class DeviceBaseParameter extends SendData {
    private boolean distanceUnit, showHour, rainHandEnable, handleState, screenState;
    private int baseHeart;

    public boolean isDistanceUnit() {
        return distanceUnit;
    }

    public boolean isShowHour() {
        return showHour;
    }

    public boolean isRainHandEnable() {
        return rainHandEnable;
    }

    public boolean isHandleState() {
        return handleState;
    }

    public boolean isScreenState() {
        return screenState;
    }

    public int getBaseHeart() {
        return baseHeart;
    }
}
