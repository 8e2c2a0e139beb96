/*
 * Holds one bound Bluetooth device's record: its binding and account values (watch id, bind state,
 * admin flag, phone, im and group ids, nickname, alias) together with link details such as name,
 * MAC address, signal strength, version, battery, connection and DFU flags, and the ZallelinDevice
 * model that describes it. Objects are built either empty or through one of two long positional
 * constructors, then read and changed through the getters and setters. The class is Serializable,
 * so a record can be stored or passed as a whole along with its device model.
 */
package com.zalleren.jchealth_aijiu.model.publicmode;

import com.zalleren.jchealth_aijiu.model.watch_2051.Device2051;

import java.io.Serializable;

/**
 *  @描述：绑定蓝牙设备信息对象
 */

public class BindDeviceInfo implements Serializable {
    /**
     * Fixed id so stored copies stay readable after compatible changes to the class; the device
     * model carries its own id in ZallelinDevice.
     */
    private static final long serialVersionUID = -5566L;
    public String watchId = "";
    public String state = "bind";//绑定bind 解绑unbind
    /**
     * False until set; only the two long constructors and setIsadmin change it.
     */
    public boolean Isadmin;//是否是管理员 True：管理员 False：普通用户
    public String phone = "";
    public String imId = "";
    public String groupId = "";
    public String Nickname = "";
    /**
     * Starts as a Device2051, so a new object always has a device to query until setZallelinDevice
     * replaces it. It is serialized along with this object.
     */
    ZallelinDevice zallelinDevice = new Device2051();
    boolean isdfu = false;
    String deviceName = "";
    String userId = "";
    /**
     * Signal strength as received; 0 until set.
     */
    int rssis;
    String macAddress = "";
    String deviceVersion = "";
    /**
     * A boxed Boolean: setConted(null) is kept and getConted then returns null, which throws if
     * unboxed into a boolean; have_newversion behaves the same way.
     */
    Boolean conted = false;//是否连接
    public String battery = "";
    Boolean have_newversion = false;//是否有新版本
    int devicetype = 0;//设备类型
    String imei = "";
    String phonecode = "";//手机设备
    int sortID;
    private String alias = "";
    /**
     * Leaves every field at its declared default: strings "", state "bind", flags false, numbers 0
     * and a Device2051 model.
     */
    public BindDeviceInfo() {
    }

    /**
     * Leaves Nickname and alias at "", conted at false and zallelinDevice at Device2051. Note the
     * parameter order: watch id and state come after phonecode.
     */
    public BindDeviceInfo(boolean isdfu, String deviceName, String userId, int rssis, String macAddress, String deviceVersion, String battery, Boolean have_newversion, int devicetype, String imei, String phonecode,String WatchId,String state,boolean Isadmin,String phone,String imId,String groupId) {
        this.isdfu = isdfu;
        this.deviceName = deviceName;
        this.userId = userId;
        this.rssis = rssis;
        this.macAddress = macAddress;
        this.deviceVersion = deviceVersion;
        this.battery = battery;
        this.have_newversion = have_newversion;
        this.devicetype = devicetype;
        this.imei = imei;
        this.phonecode = phonecode;
        this.watchId = WatchId;
        this.state = state;
        this.Isadmin = Isadmin;
        this.phone = phone;
        this.imId = imId;
        this.groupId = groupId;
    }

    /**
     * Same as the shorter constructor, plus the two trailing arguments Nickname and alias.
     */
    public BindDeviceInfo(boolean isdfu, String deviceName, String userId, int rssis, String macAddress, String deviceVersion, String battery, Boolean have_newversion, int devicetype, String imei, String phonecode,String WatchId,String state,boolean Isadmin,String phone,String imId,String groupId,String Nickname,String alias) {
        this.isdfu = isdfu;
        this.deviceName = deviceName;
        this.userId = userId;
        this.rssis = rssis;
        this.macAddress = macAddress;
        this.deviceVersion = deviceVersion;
        this.battery = battery;
        this.have_newversion = have_newversion;
        this.devicetype = devicetype;
        this.imei = imei;
        this.phonecode = phonecode;
        this.watchId = WatchId;
        this.state = state;
        this.Isadmin = Isadmin;
        this.phone = phone;
        this.imId = imId;
        this.groupId = groupId;
        this.Nickname = Nickname;
        this.alias = alias;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getNickname() {
        return Nickname;
    }

    public void setNickname(String nickname) {
        Nickname = nickname;
    }

    public String getWatchId() {
        return watchId;
    }

    public void setWatchId(String watchId) {
        this.watchId = watchId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public boolean isIsadmin() {
        return Isadmin;
    }

    public void setIsadmin(boolean isadmin) {
        Isadmin = isadmin;
    }

    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getPhonecode() {
        return phonecode;
    }

    public void setPhonecode(String phonecode) {
        this.phonecode = phonecode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getBattery() {
        // Maps null to "0" rather than "", so callers always get a string; a new object still
        // starts with "" here, not "0".
        return battery == null ? "0" : battery;
    }

    public int getDevicetype() {
        return devicetype;
    }

    public void setDevicetype(int devicetype) {
        this.devicetype = devicetype;
    }

    public Boolean getHave_newversion() {
        return have_newversion;
    }

    public void setHave_newversion(Boolean have_newversion) {
        this.have_newversion = have_newversion;
    }

    public Boolean getConted() {
        return conted;
    }

    public void setConted(Boolean conted) {
        this.conted = conted;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }

    public boolean isIsdfu() {
        return isdfu;
    }

    public void setIsdfu(boolean isdfu) {
        this.isdfu = isdfu;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getRssis() {
        return rssis;
    }

    public void setRssis(int rssis) {
        this.rssis = rssis;
    }

    public String getDeviceName() {
        // Null becomes "", so callers can compare or measure the name without a null check; most
        // other getters here return the field as stored.
        return deviceName == null ? "" : deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getDeviceVersion() {
        // Null becomes "", as in getDeviceName.
        return deviceVersion == null ? "" : deviceVersion;
    }

    public ZallelinDevice getZallelinDevice() {
        // Not null on a new object, but setZallelinDevice stores whatever it is given, null
        // included.
        return zallelinDevice;
    }

    public void setZallelinDevice(ZallelinDevice zallelinDevice) {
        this.zallelinDevice = zallelinDevice;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public int getSortID() {
        return sortID;
    }

    public void setSortID(int sortID) {
        this.sortID = sortID;
    }

    /**
     * Returns the same field as isIsdfu.
     */
    public boolean getIsdfu() {
        return this.isdfu;
    }

    @Override
    public String toString() {
        // Leaves out Nickname and alias; every other field is printed, the device model through
        // its own toString.
        return "BindDeviceInfo{" +
                "zallelinDevice=" + zallelinDevice +
                ", isdfu=" + isdfu +
                ", deviceName='" + deviceName + '\'' +
                ", userId='" + userId + '\'' +
                ", rssis=" + rssis +
                ", sortID=" + sortID +
                ", macAddress='" + macAddress + '\'' +
                ", deviceVersion='" + deviceVersion + '\'' +
                ", conted=" + conted +
                ", battery='" + battery + '\'' +
                ", have_newversion=" + have_newversion +
                ", devicetype=" + devicetype +
                ", imei='" + imei + '\'' +
                ", phonecode='" + phonecode + '\'' +
                ", watchId='" + watchId + '\'' +
                ", state='" + state + '\'' +
                ", Isadmin=" + Isadmin +
                ", phone='" + phone + '\'' +
                ", imId='" + imId + '\'' +
                ", groupId='" + groupId + '\'' +
                '}';
    }

    /**
     * Same value as isIsadmin.
     */
    public boolean getIsadmin() {
        return this.Isadmin;
    }
}
