/*
 * Describes the 2051 watch model to the rest of the app as a ZallelinDevice subclass. Construction
 * sets the scan filter and update names, device pictures, data lengths, health fragment index and
 * message notifier. After that every override returns a fixed value, so the answers stay the same
 * for the object's life. Callers read from here which features the model supports, such as
 * temperature, SpO2, brightness and language, which command bytes to send, and the watch-face
 * counts, height and drawable name prefixes.
 */
package com.zalleren.jchealth_aijiu.model.watch_2051;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.model.publicmode.ZallelinDevice;
import com.zalleren.jchealth_aijiu.project.watch_2051.Mian2051Activity;

/**
 * Per-model configuration. The constructor fills fields inherited from ZallelinDevice.
 */
public class Device2051 extends ZallelinDevice {

    /**
     * The constructor copies this into the inherited FRAGMENT_HEALTH, so this model uses health
     * fragment index 10.
     */
    public static final int FRAGMENT_HEALTH1939 = 10;
    /**
     * Custom style ids read by getCustomerStyleId; a valid index runs from 0 to 3, e.g. index 2
     * gives 6.
     */
    int[] customerStyle = new int[]{1,4,6,9};

    public Device2051() {
        filterName  = "j2051b";
        dfurName = "dfu2051";
        seachDrawableId = R.mipmap.devices_2051;
        connectDrawableId = R.mipmap.devices_2051;

        updateNo  = "2051b";
        hrvLength =15;
        activityLength =24;
        FRAGMENT_HEALTH  = FRAGMENT_HEALTH1939;
        notifierType = new Notifier2051();
    }

    @Override
    public Class toDeviceDetailActivity() {
        return Mian2051Activity.class;
    }

    @Override
    public Class toResActivity() {
        // Returns null rather than an Activity class for this model.
        return null;
    }

    @Override
    public String getWatchStyleDrawableName() {
        return "style2051_";
    }

    @Override
    public int getWatchStyleSize() {
        return 12;
    }

    @Override
    public int getWatchStyleHeight() {
        return 240;
    }

    @Override
    public int getCustomerWatchStyleSize() {
        return 5;
    }

    public int getCustomerStyleId(int index) {
        return customerStyle[index];
    }

    @Override
    public String getCustomerWatchStyleDrawableName() {
        return "style1963yh_watch_custom_";
    }

    @Override
    public boolean needTempData() {
        return true;
    }

    @Override
    public boolean needSocialSetting() {
        return true;
    }

    @Override
    public byte getSocialNotifyCmd() {
        return (byte) 0x64; //100
    }

    @Override
    public boolean needSetDeviceLanguage() {
        return true;
    }

    @Override
    public byte getTempHistoryCmd() {
        return 0x62; //98
    }

    @Override
    public boolean needManualTemp() {
        return true;
    }

    @Override
    public boolean needChangeBrightless() {
        return true;
    }

    @Override
    public int getTempSettingIndex() {
        return 4;
    }

    @Override
    public boolean needSpo2() {
        return true;
    }

    @Override
    public int getTopMargin() {
        return 0;
    }

    @Override
    public boolean isNeedGpsUpdate() {
        return false;
    }

}
