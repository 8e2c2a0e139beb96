/*
 * Describes one tab on a user's health screen: its position, a numeric type, whether it is shown,
 * and text for its data and last sleep time. It is Serializable with a fixed id, and its String
 * getters turn null into "", so callers need no null check.
 */
package com.zalleren.jchealth_aijiu.model.publicmode;

import java.io.Serializable;

public class HealthTab implements Serializable {
    static final long serialVersionUID = 111222333L;
    String userId;
    int position;
    long type;
    String Sleep_lasttime;//睡眠
    String data;
    /**
     * True by default, so a tab made with the no-arg constructor is shown until setIsshow(false)
     * is called.
     */
    boolean isshow = true;

    /**
     * userId, data and Sleep_lasttime stay null here, which the getters report as "".
     */
    public HealthTab() {
    }

    public HealthTab(String userId,int position, long type,boolean isshow) {
        this.userId = userId;
        this.position = position;
        this.type = type;
        this.isshow = isshow;
    }

    public String getData() {
        return data == null ? "" : data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getSleep_lasttime() {
        return Sleep_lasttime == null ? "" : Sleep_lasttime;
    }

    public void setSleep_lasttime(String sleep_lasttime) {
        Sleep_lasttime = sleep_lasttime;
    }

    public void setIsshow(boolean isshow) {
        this.isshow = isshow;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean getIsshow() {
        return isshow;
    }
}
