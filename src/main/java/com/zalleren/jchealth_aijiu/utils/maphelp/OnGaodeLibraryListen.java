/*
 * Declares callback interfaces for Gaode features: one receives the current location, one receives
 * a computed distance, and one receives a Notification.
 */
package com.zalleren.jchealth_aijiu.utils.maphelp;

import android.app.Notification;

import com.amap.api.location.AMapLocation;

/**
 * 高德相关监听接口
 */
public interface OnGaodeLibraryListen
{
    interface LocationListen
    {
        void getCurrentGaodeLocation(AMapLocation gaodeLocation);
    }


    /**
     * 获取两点直接距离监听
     */
    interface DistanceListen
    {
        void getDistance(double distance);
    }

    /**
     * 通知监听
     */
    interface NotificationListen
    {
        void getNotificationListen(Notification notification);
    }
}
