/*
 * Keeps GPS track points through greenDAO: single or batch inserts, lookups by exact date, by date
 * range with or without a device address, and the newest stored date for an address. Ranges
 * compare Date as text with an inclusive between, and results are sorted on Date.
 */
package com.zalleren.jchealth_aijiu.db.daoManager;

import android.text.TextUtils;
import android.util.Log;

import com.zalleren.jchealth_aijiu.db.DbManager;
import com.zalleren.jchealth_aijiu.db.dao.GpsDataDao;
import com.zalleren.jchealth_aijiu.model.publicmode.GpsData;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.LazyList;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 *gps轨迹的操作管理类
 */
public class GpsDataDaoManager {
    private static final String TAG = "GpsDataDaoManager";

    public static void insertPathRecord(GpsData gpsData) {
        // Uses plain insert, while the list overload uses insertOrReplace in one transaction.
        DbManager.getInstance().getDaoSession().getGpsDataDao().insert(gpsData);
    }

    public static void insertPathRecord(List<GpsData> gpsDataList) {
        DbManager.getInstance().getDaoSession().getGpsDataDao().insertOrReplaceInTx(gpsDataList);
    }


    /**
     * unique() gives null when no point has exactly this Date and throws if several share it; no
     * address filter is applied.
     */
    public static GpsData getPathRecord(String date) {
        QueryBuilder<GpsData> gpsDataQueryBuilder = DbManager.getInstance().getDaoSession().getGpsDataDao().queryBuilder();
        gpsDataQueryBuilder.where(GpsDataDao.Properties.Date.eq(date));
        return gpsDataQueryBuilder.unique();
    }

    /**
     * An empty deviceId short-circuits to an empty list; startDate and endDate are passed through
     * unchecked, and both ends are inclusive.
     */
    public static List<GpsData> getPathRecord(String startDate, String endDate, String deviceId) {
        List<GpsData> gpsDatas = new ArrayList<>();
        if (TextUtils.isEmpty(deviceId))
            return gpsDatas;
        return DbManager.getInstance().getDaoSession().getGpsDataDao().queryBuilder()
                .where(GpsDataDao.Properties.Address.eq(deviceId), GpsDataDao.Properties.Date.between(startDate, endDate))
                .orderAsc(GpsDataDao.Properties.Date)
                .list();
    }
    /**
     * All three arguments must be non-empty for the query to run, and the where clause filters on
     * the Date range alone; the start and end are written to the error log first.
     */
    public static List<GpsData> getPathRecordData( String deviceId, String startDate, String endDate) {
        Log.e("getPathRecordData",startDate+"***"+endDate);
        List<GpsData> gpsDatas = new ArrayList<>();
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(startDate)|| TextUtils.isEmpty(endDate))
            return gpsDatas;
        return DbManager.getInstance().getDaoSession().getGpsDataDao().queryBuilder()
                .where(GpsDataDao.Properties.Date.between(startDate, endDate))
                .orderAsc(GpsDataDao.Properties.Date)
                .list();
    }

    /**
     * Sorted newest first, the reverse of the range queries.
     */
    public static List<GpsData> getAllPathRecord(String deviceId) {
        return DbManager.getInstance().getDaoSession().getGpsDataDao().queryBuilder()
                .where(GpsDataDao.Properties.Address.eq(deviceId))
                .orderDesc(GpsDataDao.Properties.Date)
                .list();
    }

    /**
     * Returns "" for an empty deviceId or when no point has that address; otherwise the Date text
     * of the newest point.
     */
    public static String getLastInsertDataTime(String deviceId) {
        String time = "";
        if (TextUtils.isEmpty(deviceId))
            return time;
        QueryBuilder<GpsData> gpsDataQueryBuilder = DbManager.getInstance().getDaoSession().getGpsDataDao().queryBuilder()
                .where(GpsDataDao.Properties.Address.eq(deviceId));
        // A lazy list loads entities only on access, so size() counts matches without reading them
        // all; each lazy list holds a cursor and is closed on both paths.
        LazyList<GpsData> lazyList = gpsDataQueryBuilder.listLazy();
        if (lazyList.size() == 0) {
            lazyList.close();
            return time;
        } else {
            lazyList.close();
            // orderDesc is added to the same builder, which still carries the address condition,
            // so element 0 is the latest point for deviceId.
            LazyList<GpsData> lazyList1 = gpsDataQueryBuilder
                    .orderDesc(GpsDataDao.Properties.Date)
                    .listLazy();
            time = lazyList1.get(0).getDate();
            lazyList1.close();
        }
        return time;
    }

    public static void deleteAll() {
        // Removes every track point for all devices.
        DbManager.getInstance().getDaoSession().getGpsDataDao().deleteAll();
    }


}
