/*
 * Holds one outdoor GPS record for a user: a timestamp, the latitude and longitude as text, the
 * route and pace lists each packed into a single String, and an address. Values are stored and
 * returned as given, with no conversion or parsing here, and the class is not Serializable.
 */
package com.zalleren.jchealth_aijiu.model.publicmode;

public class GpsData {

    /**
     * Holds the user id; every field starts as "", though the setters and the constructor keep
     * null as given.
     */
    String userd= "";//用户ID
    String date           = "";//测试数据 yyyy-MM-dd HH:mm:ss
    String LatitudeString = "";//纬度
    String LongitudeString= "";//经度
    String pathLineString = "";//路线集合
    String paceList       = "";//配速集合
    String address        = "";//地址
    public GpsData() {

    }

    /**
     * The latitude and longitude arguments land in LatitudeString and LongitudeString; the
     * argument order matches the field order.
     */
    public GpsData(String userd, String date, String latitude, String longitude, String pathLineString, String paceList, String address) {
        this.userd          =userd;
        this.date           =date;
        this.LatitudeString =latitude;
        this.LongitudeString=longitude;
        this.pathLineString =pathLineString;
        this.paceList       =paceList;
        this.address        =address;
    }

    public String getPathLineString() {
        return pathLineString;
    }

    public void setPathLineString(String pathLineString) {
        this.pathLineString = pathLineString;
    }

    public String getPaceList() {
        return paceList;
    }

    public void setPaceList(String paceList) {
        this.paceList = paceList;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getLatitudeString() {
        return LatitudeString;
    }

    public void setLatitudeString(String latitude) {
        LatitudeString = latitude;
    }

    public String getLongitudeString() {
        return LongitudeString;
    }

    public void setLongitudeString(String longitude) {
        LongitudeString = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUserd() {
        return userd;
    }

    public void setUserd(String userd) {
        this.userd = userd;
    }
}
