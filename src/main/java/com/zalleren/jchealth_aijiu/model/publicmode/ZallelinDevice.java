/*
 * Serves as the base for each supported device model: subclasses fill the public fields in their
 * constructors (filter names, images, update number, data lengths) and override the boolean
 * switches and the layout and command values whose defaults are set here. Three methods are
 * abstract, covering the GPS update flag and the two screen classes to open. Callers work against
 * this type, so a model differs from the defaults only where it overrides them. It also builds a
 * 16-byte language frame whose last byte is filled by crcValue.
 */
package com.zalleren.jchealth_aijiu.model.publicmode;

import com.zallelin.blesdk.model.NotifierType;

import java.io.Serializable;

/**
 *  @描述：设备实体基类
 */

public abstract class ZallelinDevice implements Serializable {
    public static final int FRAGMENT_HEALTH_DEFAULT = 3;

    private static final long serialVersionUID = -5565L;
    /**
     * Model name strings; they are static but not final and are shared by all instances.
     */
    public static String device_2051 = "j2051";
    public static String device_1657 = "j1657_02";
    public static String device_1791 = "1791";
    public static String device_1767 = "1767";
    public static String device_1657w = "j1657w";
    public static String device_1911 = "abask-1";
    public static String device_1963 = "1963yh";
    public int hrvLength;
    public int activityLength;
    public int seachDrawableId;
    public int connectDrawableId;
    public String filterName;//筛选名字
    public String dfurName;//dfu筛选名字
    public String deviceNo;//蓝牙对应的设备型号
    public String address;
    public String updateNo;
    public NotifierType notifierType;
    /**
     * Protected so subclasses can replace it in their constructors, as Device1963YH does with 10;
     * getFragmentHealthId returns it.
     */
    protected int FRAGMENT_HEALTH = FRAGMENT_HEALTH_DEFAULT;

    /**
     * 是否需要更新GPS基站
     */
    public abstract boolean isNeedGpsUpdate();

    public boolean needSp() {
        return false;
    }
    public boolean needCamera() {
        return true;
    }

    public boolean needSpo2() {
        return false;
    }
    public boolean needSos() {
        return true;
    }

    public boolean onlyThirdMode() {
        return false;
    }

    public boolean needSetDisplay() {
        return false;
    }


    public int getHrvLength() {
        return hrvLength;
    }

    public void setHrvLength(int hrvLength) {
        this.hrvLength = hrvLength;
    }

    public int getActivityLength() {
        return activityLength;
    }

    public void setActivityLength(int activityLength) {
        this.activityLength = activityLength;
    }

    /**
     * There is no setter; notifierType is set only through the public field.
     */
    public NotifierType getNotifierType() {
        return notifierType;
    }

    public String getUpdateNo() {
        return updateNo == null ? "" : updateNo;
    }

    public void setUpdateNo(String updateNo) {
        this.updateNo = updateNo;
    }

    public int getConnectDrawableId() {
        return connectDrawableId;
    }

    public void setConnectDrawableId(int connectDrawableId) {
        this.connectDrawableId = connectDrawableId;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDfurName() {
        return dfurName == null ? "" : dfurName;
    }

    public void setDfurName(String dfurName) {
        this.dfurName = dfurName;
    }

    public String getDeviceNo() {
        return deviceNo == null ? "" : deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public String getFilterName() {
        // Unlike the other String getters here, returns null as stored instead of "".
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public int getSeachDrawableId() {
        return seachDrawableId;
    }

    public void setSeachDrawableId(int seachDrawableId) {
        this.seachDrawableId = seachDrawableId;
    }

    /**
     * 是否需要修改表盘样式
     */
    public boolean needChangeWatchStyle() {
        return false;
    }

    /**
     * 是否需要修改设备语言
     */
    public boolean needSetDeviceLanguage() {
        return false;
    }

    public String getWatchStyleDrawableName() {
        return "style_";
    }

    public String getCustomerWatchStyleDrawableName() {
        return "style_";
    }

    public int getTopMargin() {
        return 5;
    }

    public int getWatchStyleHeight() {
        return 204;
    }

    public int getWatchStyleSize() {
        return 16;
    }

    public int getCustomerWatchStyleSize() {
        return 7;
    }

    public int getFragmentHealthId() {
        return FRAGMENT_HEALTH;
    }

    /**
     * Builds a 16-byte frame: bytes 0 to 2 hold 0x29, 0x01 and the language flag, bytes 3 to 14
     * stay zero, and crcValue fills byte 15. For Chinese the sum 0x29 + 0x01 + 0x01 gives 0x2B;
     * otherwise it is 0x2A.
     */
    public byte[] changeDeviceLanguage(boolean isChinese) {
        byte[] value = new byte[16];
        value[0] = 0x29;
        value[1] = 0x01;
        value[2] = isChinese ? (byte) 0x01 : (byte) 0x00;
        crcValue(value);
        return value;
    }

    /**
     * 最后一个字节写入前面所有字节之和
     */
    public static void crcValue(byte[] value) {
        // Adds in byte arithmetic, so the total wraps modulo 256: 0x80 + 0x80 gives 0x00, and the
        // later & 0xFF does not change the stored byte. An empty array throws on the final write,
        // and a one-byte array gets 0.
        byte crcValues = 0;
        for (int i = 0; i < value.length - 1; i++) {
            crcValues += value[i];
        }
        value[value.length - 1] = (byte) (crcValues & 0xFF);
    }

    public byte getSocialNotifyCmd() {
        return (byte) 0x98;
    }

    public byte getTempHistoryCmd() {
        return (byte) 0x60;
    }

    public int getTempSettingIndex() {
        return 12;
    }

    /**
     * Subclasses may return null here, as Device1963YH does.
     */
    public abstract Class toResActivity();

    public abstract Class toDeviceDetailActivity();

    public boolean needSocialSetting() {
        return false;
    }


    public boolean needManualTemp() {
        return false;
    }

    public boolean needChangeBrightless() {
        return false;
    }

    public boolean needTempData() {
        return false;
    }
}
