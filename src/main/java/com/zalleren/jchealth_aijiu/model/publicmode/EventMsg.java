package com.zalleren.jchealth_aijiu.model.publicmode;

/**
 * EventBus message: msgCode says what happened (see EventBusCode and the subscribers' switch),
 * object carries an optional value such as the gps level or a mac address.
 */
public class EventMsg {
    private int msgCode;
    private Object object;

    public EventMsg(int msgCode) {
        this.msgCode = msgCode;
    }

    public int getMsgCode() {
        return msgCode;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
