// Stand-in for the Realtek OTA SDK (com.realsil.sdk.dfu.model.OtaDeviceInfo): the connected target.
package com.realsil.sdk.dfu.model;

public class OtaDeviceInfo {
}
