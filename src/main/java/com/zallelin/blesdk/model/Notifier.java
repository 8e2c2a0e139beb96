package com.zallelin.blesdk.model;

/**
 * A message pushed to the device (0x4D). getType applies the device's NotifierType when one is
 * set, otherwise returns the type as given.
 */
public class Notifier extends SendData {
    private int type;
    private String info;
    private String title;
    private NotifierType notifierType;

    public int getType() {
        return notifierType == null ? type : notifierType.getMsgType(type);
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNotifierType(NotifierType notifierType) {
        this.notifierType = notifierType;
    }
}
