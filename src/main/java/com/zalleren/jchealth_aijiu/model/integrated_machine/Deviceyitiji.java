package com.zalleren.jchealth_aijiu.model.integrated_machine;

import com.zalleren.jchealth_aijiu.R;
import com.zalleren.jchealth_aijiu.model.publicmode.ZallelinDevice;
import com.zalleren.jchealth_aijiu.project.integrated_machine.MianIntegratedMachineActivity;

/**
 * Integrated-machine device. Only the images and the target screen are set here; every other value
 * keeps the ZallelinDevice default.
 */
public class Deviceyitiji extends ZallelinDevice {

    public Deviceyitiji() {
        seachDrawableId = R.mipmap.devices_yitiji;
        connectDrawableId = R.mipmap.devices_yitiji;
    }


    @Override
    public boolean isNeedGpsUpdate() {
        return false;
    }

    @Override
    public Class toResActivity() {
        // This device has no resource screen, so callers get null.
        return null;
    }

    @Override
    public Class toDeviceDetailActivity() {
        return MianIntegratedMachineActivity.class;
    }
}
