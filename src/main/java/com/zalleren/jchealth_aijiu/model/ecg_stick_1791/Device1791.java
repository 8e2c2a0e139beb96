/*
 * Device profile for the 1791 device. The constructor sets its identifiers and drawable resources,
 * and the overrides choose its detail screen and feature switches.
 */
package com.zalleren.jchealth_aijiu.model.ecg_stick_1791;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.model.publicmode.ZallelinDevice;
import com.zalleren.jchealth_aijiu.project.ecg_stick_1791.MianEcgStickActivity;

/**
 * Device profile; the constructor fills the fields inherited from ZallelinDevice.
 */
public class Device1791 extends ZallelinDevice {
    public Device1791(){
        deviceNo = device_1791;
        filterName = "1791";
        dfurName = "dfu1791";
        updateNo = "1791";
        hrvLength = 15;
        activityLength=24;
        seachDrawableId = R.mipmap.devices_1791;
        connectDrawableId = R.mipmap.devices_1791;
    }

    @Override
    public Class toDeviceDetailActivity() {
        // Opening this device's detail view starts MianEcgStickActivity.
        return MianEcgStickActivity.class;
    }

    @Override
    public Class toResActivity() {
        // No result activity is defined for this device, so callers receive null here.
        return null;
    }

    @Override
    public boolean isNeedGpsUpdate() {
        return false;
    }

    @Override
    public boolean needTempData() {
        return true;
    }

}
