/*
 * Moves WGS-84 coordinates into GCJ-02 for both the AMap and the Google LatLng types. Both
 * converters run the same transform: polynomial and sine offsets taken relative to longitude 105
 * and latitude 35, then scaled from metres to degrees by the ellipsoid's radii at the input
 * latitude.
 */
package com.zalleren.jchealth_aijiu.utils;

import com.amap.api.maps.model.LatLng;

/**
 * 坐标转换: WGS-84 (GPS) 转 GCJ-02 (国测局, 高德/谷歌中国地图). Points outside China are returned
 * unchanged, since maps there use WGS-84.
 */
public class CoordinateUtil {
    private static final double A = 6378245.0;//克拉索夫斯基椭球长半轴
    private static final double EE = 0.00669342162296594323;//偏心率平方

    /**
     * A plain bounding box, not a border test: lat 39.9, lon 116.4 is inside, while lon 140 or lat
     * 60 is outside.
     */
    public static boolean outOfChina(double lat, double lon) {
        return lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    public static LatLng transformFromWGSToGCJ(LatLng wgLoc) {
        // force is false here, so AMap points outside the box come back unchanged.
        double[] gcj = transform(wgLoc.latitude, wgLoc.longitude, false);
        return new LatLng(gcj[0], gcj[1]);
    }

    /**
     * Same conversion for the Google map. force converts even outside China.
     */
    public static com.google.android.gms.maps.model.LatLng transformFromWGSToGCJGoogle(double lat, double lon, boolean force) {
        double[] gcj = transform(lat, lon, force);
        return new com.google.android.gms.maps.model.LatLng(gcj[0], gcj[1]);
    }

    private static double[] transform(double lat, double lon, boolean force) {
        if (!force && outOfChina(lat, lon)) {
            return new double[]{lat, lon};
        }
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double dLon = transformLon(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        // magic is 1 − e²·sin²φ; latitude divides by the meridian radius A(1 − e²)/magic^1.5 and
        // longitude by A/√magic·cos φ, each times π/180, turning metres into degrees.
        double magic = 1 - EE * Math.sin(radLat) * Math.sin(radLat);
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{lat + dLat, lon + dLon};
    }

    private static double transformLat(double x, double y) {
        // At x = y = 0 every sine term is zero, so this returns −100 and transformLon returns 300.
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }
}
