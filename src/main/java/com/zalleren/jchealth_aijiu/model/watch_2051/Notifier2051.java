package com.zalleren.jchealth_aijiu.model.watch_2051;

import com.zallelin.blesdk.model.NotifierType;

/**
 * Holds no state and returns its input unchanged.
 */
public class Notifier2051 implements NotifierType {


    /**
     * Message types are passed through unchanged.
     */
    @Override
    public int getMsgType(int original) {
        return  original;
    }
}
