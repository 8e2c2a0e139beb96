/*
 * Holds one int motValue as a read-only SendData model.
 */
package com.zallelin.blesdk.model;

public class MotSign extends SendData {
    private int motValue;

    public int getMotValue() {
        return motValue;
    }
}
