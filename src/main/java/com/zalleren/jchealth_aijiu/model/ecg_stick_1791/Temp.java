/*
 * greenDAO entity holding one temperature reading, tagged with time, starttime, address and
 * userId, plus an isHistory flag; it can also be Java-serialized.
 */
package com.zalleren.jchealth_aijiu.model.ecg_stick_1791;

import org.greenrobot.greendao.annotation.Entity;

import java.io.Serializable;

@Entity
public class Temp implements Serializable {
    /**
     * A fixed serial version, distinct from HistoryData's, so Java serialization does not depend
     * on the class layout.
     */
    private static final long serialVersionUID = -1112;
    boolean isHistory = false;
    String time;
    String starttime;
    String address;
    String userId;
    double tempvalue;

    public String getTime() {
        // This getter and the other text getters return "" in place of null.
        return time == null ? "" : time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStarttime() {
        return starttime == null ? "" : starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * getTempvalu/setTempvalu and getTempvalue/setTempvalue read and write the same tempvalue
     * field.
     */
    public double getTempvalu() {
        return tempvalue;
    }

    public void setTempvalu(double tempvalu) {
        this.tempvalue = tempvalu;
    }

    public boolean isHistory() {
        return isHistory;
    }

    public void setHistory(boolean history) {
        isHistory = history;
    }

    /**
     * The parameters come in a different order from the fields, with isHistory last, so positional
     * calls must follow this signature.
     */
    public Temp(String time, String starttime, String address,
            String userId, double tempvalue, boolean isHistory) {
        this.time = time;
        this.starttime = starttime;
        this.address = address;
        this.userId = userId;
        this.tempvalue = tempvalue;
        this.isHistory = isHistory;
    }

    /**
     * Keeps the defaults: isHistory false, tempvalue 0 and null strings.
     */
    public Temp() {
    }

    public boolean getIsHistory() {
        return this.isHistory;
    }

    public void setIsHistory(boolean isHistory) {
        this.isHistory = isHistory;
    }

    public double getTempvalue() {
        return this.tempvalue;
    }

    public void setTempvalue(double tempvalue) {
        this.tempvalue = tempvalue;
    }

}
