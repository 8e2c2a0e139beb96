package com.zallelin.blesdk.model;

import java.io.Serializable;

/**
 * Base of every model SingleDealData.sendData(state, sendData) takes; each state casts it to the
 * model it needs.
 */
public class SendData implements Serializable {
}
