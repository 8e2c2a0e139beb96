package com.zalleren.jchealth_aijiu.model.oximeter_1963;

/**
 * One stretch of a night's sleep in a single stage.
 */
public class Sleepfordata {
    /**
     * Stage code: 0 deep, 1 light, 2 awake, 3 REM, 4 lingxing (灵性).
     */
    private int index;
    /**
     * Length in minutes.
     */
    private int count;
    /**
     * Start and end time of day, as shown ("HH:mm").
     */
    private String begintime;
    private String endtime;

    public Sleepfordata(int index, int count, String begintime, String endtime) {
        this.index = index;
        this.count = count;
        this.begintime = begintime;
        this.endtime = endtime;
    }

    public int getIndex() {
        return index;
    }

    public int getCount() {
        return count;
    }

    public String getBegintime() {
        return begintime;
    }

    public String getEndtime() {
        return endtime;
    }
}
