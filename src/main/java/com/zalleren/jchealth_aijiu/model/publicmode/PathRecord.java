/*
 * Serializable record of one exercise session. It holds a growing list of AMapLocation points plus
 * summary and per-interval values, all kept as strings: distance, duration, steps, speed, date,
 * route, start and end points, calories, speed, heart, step and pace series, and average, max and
 * min heart. It also holds an address, a user id, an int exercise mode and a Long id. Points are
 * appended with addPoint during recording. The getters return fields as stored, except
 * getMDistance, which normalises the decimal separator. Fields default to "" (exerciseMode 0, mId
 * null), so most getters do not return null unless a setter or constructor passed null.
 */
package com.zalleren.jchealth_aijiu.model.publicmode;

import com.amap.api.location.AMapLocation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：
 * <p>
 * 运动信息
 */

public class PathRecord implements Serializable {
    /**
     * A fixed serialVersionUID keeps previously serialized records readable after fields are added
     * or reordered, as long as the changes stay compatible.
     */
    private static final long serialVersionUID = -5567L;
    /**
     * Re-assigns the same defaults the field initializers already give. calString and the other
     * series fields, maxheart, minheart, address, userId, exerciseMode and mId are left at their
     * initializer values.
     */
    public PathRecord() {
        mPathLinePoints = new ArrayList<>();
        mDistance = "";
        mDuration = "";
        mStep="";
        mAveragespeed = "";
        mDate = "";
        pathline="";
        stratpoint="";
        endpoint="";
    }
    /**
     * Field initializers run before this body, so mPathLinePoints starts as an empty list and
     * maxheart and minheart stay "", because neither is a parameter. The final parameter id is
     * stored as mId. Any null argument is kept as null, and getMDistance would then throw on a
     * null mDistance.
     */
    public PathRecord(String distance, String duration, String step, String averagespeed, String date, String pathline, String stratpoint, String endpoint, String calString, String speedListString, String heartListString, String distanceBeat, String stepListString, String paceListString, String heart, String address, String userId, int exerciseMode, Long id) {
        this.mDistance = distance;
        this.mDuration = duration;
        this.mStep = step;
        this.mAveragespeed = averagespeed;
        this.mDate = date;
        this.pathline = pathline;
        this.stratpoint = stratpoint;
        this.endpoint = endpoint;
        this.calString = calString;
        this.speedListString = speedListString;
        this.heartListString = heartListString;
        this.distanceBeat = distanceBeat;
        this.stepListString = stepListString;
        this.paceListString = paceListString;
        this.heart = heart;
        this.address = address;
        this.userId = userId;
        this.exerciseMode = exerciseMode;
        this.mId = id;
    }

    /**
     * Reassigned by setmPathLinePoints. If it is set to null, addPoint throws
     * NullPointerException.
     */
    private List<AMapLocation> mPathLinePoints = new ArrayList<>();
    private String mDistance = "";
    private String mDuration = "";
    String mStep = "";

    private String mAveragespeed = "";
    private String mDate = "";
    //路线
    String pathline="";
    //起始点
    String stratpoint="";
    //结束点
    String endpoint="";

    //每公里/步消耗
    String calString = "";
    //每分钟/步速度
    String speedListString = "";
    //每五秒心率
    String heartListString = "";
    //每公里/步消耗时间
    String distanceBeat = "";
    //每分钟/步步频
    String stepListString = "";
    //每公里/步配速
    String paceListString = "";
    //平均心率
    String heart = "";

    /**
     * Not covered by the long constructor or by toString; set only through setMaxheart.
     */
    String maxheart="";
    String minheart="";
    String address = "";
    String userId = "";
    /**
     * An int flag with no range check; 0 unless set.
     */
    int exerciseMode = 0;
    /**
     * Boxed, so it stays null until a constructor or setMId supplies a value.
     */
    Long mId;

    public String getMaxheart() {
        return maxheart;
    }

    public void setMaxheart(String maxheart) {
        this.maxheart = maxheart;
    }

    public String getMinheart() {
        return minheart;
    }

    public void setMinheart(String minheart) {
        this.minheart = minheart;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getHeart() {
        return heart;
    }

    public void setHeart(String heart) {
        this.heart = heart;
    }

    /**
     * Replaces every comma with a dot, so a value saved under a comma-decimal locale such as
     * "3,25" comes back as "3.25" and can be parsed with Float or Double. The stored field keeps
     * the comma, and toString prints it unchanged.
     */
    public String getMDistance() {
        return mDistance.replace(",",".");
    }

    public void setMDistance(String mDistance) {
        this.mDistance = mDistance;
    }

    public String getMDuration() {
        return mDuration;
    }

    public void setMDuration(String mDuration) {
        this.mDuration = mDuration;
    }

    public String getMAveragespeed() {
        return mAveragespeed;
    }

    public void setMAveragespeed(String mAveragespeed) {
        this.mAveragespeed = mAveragespeed;
    }

    public String getMDate() {
        return mDate;
    }

    public void setMDate(String mDate) {
        this.mDate = mDate;
    }

    public String getPathline() {
        return pathline;
    }

    public void setPathline(String pathline) {
        this.pathline = pathline;
    }

    public String getStratpoint() {
        return stratpoint;
    }

    public void setStratpoint(String stratpoint) {
        this.stratpoint = stratpoint;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public Long getMId() {
        return mId;
    }

    public void setMId(Long mId) {
        this.mId = mId;
    }

    /**
     * Returns the live list, not a copy, so callers that add to it change this record.
     */
    public List<AMapLocation> getmPathLinePoints() {
        return mPathLinePoints;
    }

    public void setmPathLinePoints(List<AMapLocation> mPathLinePoints) {
        this.mPathLinePoints = mPathLinePoints;
    }

    /**
     * Appends in call order, so the list order is the recording order of the points.
     */
    public void addPoint(AMapLocation latLng) {
        mPathLinePoints.add(latLng);
    }

    public String getCalString() {
        return calString;
    }

    public void setCalString(String calString) {
        this.calString = calString;
    }

    public String getSpeedListString() {
        return speedListString;
    }

    public void setSpeedListString(String speedListString) {
        this.speedListString = speedListString;
    }

    public String getHeartListString() {
        return heartListString;
    }

    public void setHeartListString(String heartListString) {
        this.heartListString = heartListString;
    }

    public String getDistanceBeat() {
        return distanceBeat;
    }

    public void setDistanceBeat(String distanceBeat) {
        this.distanceBeat = distanceBeat;
    }

    public String getStepListString() {
        return stepListString;
    }

    public void setStepListString(String stepListString) {
        this.stepListString = stepListString;
    }

    public String getMStep() {
        return mStep;
    }

    public void setMStep(String mStep) {
        this.mStep = mStep;
    }

    public String getPaceListString() {
        return paceListString;
    }

    public void setPaceListString(String paceListString) {
        this.paceListString = paceListString;
    }

    public int getExerciseMode() {
        return exerciseMode;
    }

    public void setExerciseMode(int exerciseMode) {
        this.exerciseMode = exerciseMode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public String toString() {
        // Prints mPathLinePoints through the list's own toString and leaves out maxheart and
        // minheart.
        return "PathRecord{" +
                "mPathLinePoints=" + mPathLinePoints +
                ", mDistance='" + mDistance + '\'' +
                ", mDuration='" + mDuration + '\'' +
                ", mStep='" + mStep + '\'' +
                ", mAveragespeed='" + mAveragespeed + '\'' +
                ", mDate='" + mDate + '\'' +
                ", pathline='" + pathline + '\'' +
                ", stratpoint='" + stratpoint + '\'' +
                ", endpoint='" + endpoint + '\'' +
                ", calString='" + calString + '\'' +
                ", speedListString='" + speedListString + '\'' +
                ", heartListString='" + heartListString + '\'' +
                ", distanceBeat='" + distanceBeat + '\'' +
                ", stepListString='" + stepListString + '\'' +
                ", paceListString='" + paceListString + '\'' +
                ", heart='" + heart + '\'' +
                ", address='" + address + '\'' +
                ", userId='" + userId + '\'' +
                ", exerciseMode=" + exerciseMode +
                ", mId=" + mId +
                '}';
    }
}
