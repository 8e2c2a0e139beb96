/*
 * Describes the 1963yh oximeter by overriding ZallelinDevice defaults: scan and DFU filter names,
 * images, update number, data lengths, health fragment id, dial style layout values, two command
 * bytes and a set of feature switches. Other code reads these through the base-class getters, so a
 * value changed here affects only this model.
 */
package com.zalleren.jchealth_aijiu.model.oximeter_1963;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.model.publicmode.ZallelinDevice;
import com.zalleren.jchealth_aijiu.project.oximeter_1963.MianOximeterActivity;

public class Device1963YH extends ZallelinDevice {
    public static final int FRAGMENT_HEALTH1939 = 10;
    /**
     * Custom dial style ids, looked up by position in getCustomerStyleId.
     */
    int[] customerStyle = {1, 4, 6, 9};

    public Device1963YH() {
        // Same text as ZallelinDevice.device_1963; the DFU scan uses dfurName instead.
        filterName = "1963yh";
        dfurName = "dfu1963";
        seachDrawableId = R.mipmap.devices_1963;
        connectDrawableId = R.mipmap.devices_1963;
        updateNo = "1963yh";
        hrvLength = 15;
        activityLength = 24;
        // Replaces the base default of 3, so getFragmentHealthId returns 10 for this device.
        FRAGMENT_HEALTH = FRAGMENT_HEALTH1939;
    }

    @Override
    public boolean isNeedGpsUpdate() {
        return false;
    }

    @Override
    public Class toResActivity() {
        return null;
    }

    @Override
    public Class toDeviceDetailActivity() {
        return MianOximeterActivity.class;
    }

    @Override
    public String getWatchStyleDrawableName() {
        return "style1963yh_";
    }

    @Override
    public String getCustomerWatchStyleDrawableName() {
        return "style1963yh_watch_custom_";
    }

    @Override
    public int getTopMargin() {
        return 0;
    }

    @Override
    public int getWatchStyleHeight() {
        return 240;
    }

    @Override
    public int getWatchStyleSize() {
        return 10;
    }

    @Override
    public int getCustomerWatchStyleSize() {
        return 5;
    }

    @Override
    public boolean needSpo2() {
        return true;
    }

    @Override
    public byte getSocialNotifyCmd() {
        // Overrides the base social-notification command byte 0x98.
        return 0x64;
    }

    @Override
    public byte getTempHistoryCmd() {
        // Overrides the base temperature-history command byte 0x60.
        return (byte) 0x62;
    }

    @Override
    public boolean needChangeBrightless() {
        return true;
    }

    @Override
    public boolean needManualTemp() {
        return true;
    }

    @Override
    public int getTempSettingIndex() {
        // Overrides the base default index of 12.
        return 4;
    }

    @Override
    public boolean needTempData() {
        return true;
    }

    @Override
    public boolean needSocialSetting() {
        return true;
    }

    /**
     * Returns the entry at position dialPlateStyle: for example 2 gives 6. Values below 0 or above
     * 3 throw ArrayIndexOutOfBoundsException.
     */
    public int getCustomerStyleId(int dialPlateStyle) {
        return customerStyle[dialPlateStyle];
    }

    @Override
    public boolean needSetDeviceLanguage() {
        return true;
    }
}
