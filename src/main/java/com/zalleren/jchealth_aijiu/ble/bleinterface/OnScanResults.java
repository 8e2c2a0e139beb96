package com.zalleren.jchealth_aijiu.ble.bleinterface;

import com.zalleren.jchealth_aijiu.model.publicmode.Device;

/**
 * Scan callback of BleManager: Success for every matching device found, Fail with an error code.
 */
public interface OnScanResults {
    void Success(Device device);

    void Fail(int errorCode);
}
