package com.zallelin.blesdk.model;

/**
 * Maps the app's message type to the type code a device expects.
 */
public interface NotifierType {
    int getMsgType(int original);
}
