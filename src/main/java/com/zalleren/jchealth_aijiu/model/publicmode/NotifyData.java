/*
 * Holds one on/off switch for one reminder type, keyed by id. getEnable and isEnable return the
 * same field, so either getter can be used.
 */
package com.zalleren.jchealth_aijiu.model.publicmode;

/**
 * 消息提醒开关，每种提醒一条，id 为提醒类型
 */
public class NotifyData {

    /**
     * id is a boxed Long, so it is null on an object built with the no-argument constructor.
     */
    Long id;//提醒类型
    String name;
    boolean enable;//是否开启

    public NotifyData() {
    }

    public NotifyData(Long id, String name, boolean enable) {
        this.id = id;
        this.name = name;
        this.enable = enable;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable;
    }
}
