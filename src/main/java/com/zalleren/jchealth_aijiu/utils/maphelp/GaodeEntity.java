/*
 * Wraps an AMap location client for high-accuracy continuous location and passes each fix to a
 * listener that can be set or replaced at any time. The constructor configures the client,
 * startTrace and stopTrace switch updates on and off, and closeLocation releases the client for
 * good.
 */
package com.zalleren.jchealth_aijiu.utils.maphelp;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

/**
 * 高德运动定位: 高精度连续定位, 每个结果交给 OnGaodeLibraryListen.LocationListen
 */
public class GaodeEntity
{
    private AMapLocationClient locationClient;
    private OnGaodeLibraryListen.LocationListen locationListen;

    public GaodeEntity(Context context)
    {
        try {
            locationClient = new AMapLocationClient(context.getApplicationContext());
        } catch (Exception e) {
            // 未同意隐私政策等情况下无法创建, 此时不定位
            e.printStackTrace();
            // The client stays null here, so every later method does nothing.
            return;
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // A fix is requested every 2000 ms.
        option.setInterval(2000);
        option.setSensorEnable(true);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(aMapLocation -> {
            // The field is read on each fix, so a listener set after startTrace still gets later
            // fixes. While no listener is set, fixes are dropped.
            if (locationListen != null) locationListen.getCurrentGaodeLocation(aMapLocation);
        });
    }

    public void setLocationListen(OnGaodeLibraryListen.LocationListen locationListen)
    {
        this.locationListen = locationListen;
    }

    /**
     * 开始记录轨迹 (开始连续定位)
     */
    public void startTrace()
    {
        if (locationClient != null) locationClient.startLocation();
    }

    public void stopTrace()
    {
        if (locationClient != null) locationClient.stopLocation();
    }

    /**
     * 销毁定位客户端, 之后不能再用
     */
    public void closeLocation()
    {
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
    }
}
