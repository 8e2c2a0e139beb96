/*
 * greenDAO entity for one recorded session. Records are looked up by userId and address and by the
 * text timestamps time and startTime, which HistoryDaoManager filters and sorts on. Scalar fields
 * map to plain columns, and each list field is stored as JSON text through its @Convert converter.
 * The class is also Serializable, so whole records, waveform lists included, can be
 * Java-serialized.
 */
package com.zalleren.jchealth_aijiu.model.ecg_stick_1791;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

@Entity
public class HistoryData implements Serializable {

    /**
     * A fixed value, so Java serialization does not derive one from the class layout; changing it
     * makes earlier serialized instances unreadable.
     */
    private static final long serialVersionUID = -1111;

    /**
     * Defaults to false. Both isHistory()/setHistory and getIsHistory/setIsHistory read and write
     * this same field.
     */
    boolean isHistory = false;
    int maxHeart;
    int minHeart;
    int avgHeart;
    /**
     * time and startTime are separate text columns. queryDayData sorts by time, while every range
     * filter in HistoryDaoManager tests startTime. Text comparison only orders correctly when the
     * values share a zero-padded date-then-clock layout.
     */
    String time;
    String startTime;
    String endTime;
    String address;
    String userId;
    /**
     * These four values default to 0 and are stored as plain columns.
     */
    long jingsheng = 0;
    long shengtipibei = 0;
    float xingfeng = 0;
    long bianyi = 0;
    /**
     * Each list starts empty. After a load from the database, a column that was saved from an
     * empty list comes back null, so readers cannot assume these lists are non-null.
     */
    @Convert(columnType = String.class, converter = Data_intger.class)
    List<Integer> ecgData = new ArrayList<>();
    /**
     * Raw bytes are kept apart from ecgData and stored as a JSON number array, one element per
     * byte.
     */
    @Convert(columnType = String.class, converter = Data_byte.class)
    List<Byte> ecgbyteData = new ArrayList<>();
    @Convert(columnType = String.class, converter = Data_intger.class)
    List<Integer> ppgData = new ArrayList<>();
    /**
     * heartData and breathing share the Data converter, so both hold Data objects serialized field
     * by field.
     */
    @Convert(columnType = String.class, converter = Data_Converter.class)
    List<Data> heartData = new ArrayList<>();
    @Convert(columnType = String.class, converter = Data_Converter.class)
    List<Data> breathing = new ArrayList<>();
    /**
     * Declared as LinkedList, not List, to match Datalink_intger, whose type token produces a
     * LinkedList on read.
     */
    @Convert(columnType = String.class, converter = Datalink_intger.class)
    LinkedList<Integer> error = new LinkedList<>();


    @Override
    public String toString() {
        // Prints every field including the full waveform lists, so output for a long recording can
        // be large.
        return "HistoryData{" +
                "isHistory=" + isHistory +
                ", maxHeart=" + maxHeart +
                ", minHeart=" + minHeart +
                ", avgHeart=" + avgHeart +
                ", time='" + time + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", address='" + address + '\'' +
                ", userId='" + userId + '\'' +
                ", jingsheng=" + jingsheng +
                ", shengtipibei=" + shengtipibei +
                ", xingfeng=" + xingfeng +
                ", bianyi=" + bianyi +
                ", ecgData=" + ecgData +
                ", ecgbyteData=" + ecgbyteData +
                ", ppgData=" + ppgData +
                ", heartData=" + heartData +
                ", breathing=" + breathing +
                ", error=" + error +
                '}';
    }

    public LinkedList<Integer> getError() {
        return error;
    }

    public void setError(LinkedList<Integer> error) {
        this.error = error;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<Data> getBreathing() {
        return breathing;
    }

    public void setBreathing(List<Data> breathing) {
        this.breathing = breathing;
    }


    public List<Byte> getEcgbyteData() {
        return ecgbyteData;
    }

    public void setEcgbyteData(List<Byte> ecgbyteData) {
        this.ecgbyteData = ecgbyteData;
    }

    public boolean isHistory() {
        return isHistory;
    }

    public void setHistory(boolean history) {
        isHistory = history;
    }

    public int getMaxHeart() {
        return maxHeart;
    }

    public void setMaxHeart(int maxHeart) {
        this.maxHeart = maxHeart;
    }

    public int getMinHeart() {
        return minHeart;
    }

    public void setMinHeart(int minHeart) {
        this.minHeart = minHeart;
    }

    public int getAvgHeart() {
        return avgHeart;
    }

    public void setAvgHeart(int avgHeart) {
        this.avgHeart = avgHeart;
    }

    public String getStartTime() {
        // The getters for startTime, endTime, address and userId return "" for null, while
        // toString prints the raw, possibly null field.
        return startTime == null ? "" : startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime == null ? "" : endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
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

    public long getJingsheng() {
        return jingsheng;
    }

    public void setJingsheng(long jingsheng) {
        this.jingsheng = jingsheng;
    }

    public long getShengtipibei() {
        return shengtipibei;
    }

    public void setShengtipibei(long shengtipibei) {
        this.shengtipibei = shengtipibei;
    }

    public float getXingfeng() {
        return xingfeng;
    }

    public void setXingfeng(float xingfeng) {
        this.xingfeng = xingfeng;
    }

    public long getBianyi() {
        return bianyi;
    }

    public void setBianyi(long bianyi) {
        this.bianyi = bianyi;
    }

    public List<Integer> getEcgData() {
        return ecgData;
    }

    public void setEcgData(List<Integer> ecgData) {
        this.ecgData = ecgData;
    }

    public List<Integer> getPpgData() {
        return ppgData;
    }

    public void setPpgData(List<Integer> ppgData) {
        this.ppgData = ppgData;
    }

    public List<Data> getHeartData() {
        return heartData;
    }

    public void setHeartData(List<Data> heartData) {
        this.heartData = heartData;
    }

    /**
     * Assigns every field as given, so passing null for a list replaces its empty default with
     * null. The parameter order follows field declaration order.
     */
    public HistoryData(boolean isHistory, int maxHeart, int minHeart,
                       int avgHeart, String time, String startTime, String endTime,
                       String address, String userId, long jingsheng, long shengtipibei,
                       float xingfeng, long bianyi, List<Integer> ecgData, List<Byte> ecgbyteData,
                       List<Integer> ppgData, List<Data> heartData, List<Data> breathing,
                       LinkedList<Integer> error) {
        this.isHistory = isHistory;
        this.maxHeart = maxHeart;
        this.minHeart = minHeart;
        this.avgHeart = avgHeart;
        this.time = time;
        this.startTime = startTime;
        this.endTime = endTime;
        this.address = address;
        this.userId = userId;
        this.jingsheng = jingsheng;
        this.shengtipibei = shengtipibei;
        this.xingfeng = xingfeng;
        this.bianyi = bianyi;
        this.ecgData = ecgData;
        this.ecgbyteData = ecgbyteData;
        this.ppgData = ppgData;
        this.heartData = heartData;
        this.breathing = breathing;
        this.error = error;
    }

    /**
     * Keeps the initial defaults: empty lists, zeros, false and null strings.
     */
    public HistoryData() {
    }

    /**
     * Reads the same field as isHistory(); the two accessor pairs are interchangeable.
     */
    public boolean getIsHistory() {
        return this.isHistory;
    }

    public void setIsHistory(boolean isHistory) {
        this.isHistory = isHistory;
    }


}
