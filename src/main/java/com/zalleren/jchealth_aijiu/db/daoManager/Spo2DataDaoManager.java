/*
 * Reads and writes blood-oxygen readings (Spo2Data) through the greenDAO session that DbManager
 * hands out; every method is static and nothing is kept between calls. Queries match rows on user
 * id and device address. Some take the address as an argument, and others read the saved device
 * address from SharedPreferenceUtils. Day and range queries widen plain date strings to "
 * 00:00:00" and " 23:59:59" bounds on the text Time column. Most list queries return a fresh empty
 * list when a needed input is null or empty.
 */
package com.zalleren.jchealth_aijiu.db.daoManager;

import android.text.TextUtils;

import com.zalleren.jchealth_aijiu.db.DbManager;
import com.zalleren.jchealth_aijiu.db.dao.Spo2DataDao;
import com.zalleren.jchealth_aijiu.model.publicmode.Spo2Data;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * spo2值
 * Spo2DataDaoManager
 */
public class Spo2DataDaoManager {

    /**
     * insertOrReplace writes the row by primary key, replacing an existing row with the same key
     * instead of failing on the duplicate.
     */
    public static void insertData(final Spo2Data list) {
        DbManager.getInstance().getDaoSession().getSpo2DataDao().insertOrReplace(list);
    }

    /**
     * The whole list is written inside one database transaction rather than committing row by row.
     */
    public static void insertData(final List<Spo2Data> list) {
        DbManager.getInstance().getDaoSession().getSpo2DataDao().insertOrReplaceInTx(list);
    }

    /**
     * 查询一天的数据
     *
     * @param userId 用户
     * @param date
     * @param macAddress
     * @return
     */
    public static List<Spo2Data> queryData(String userId, String date, String macAddress) {

        // The argument order differs between overloads: here the date comes second and the address
        // third, while the four-argument queryData takes the address second. The single date
        // becomes both start and end, so "2018-02-08" turns into the range "2018-02-08 00:00:00"
        // to "2018-02-08 23:59:59".
        return queryData(userId, macAddress, date, date);
    }

    public static List<Spo2Data> queryAllData(String userId, String macAddress) {

        // TextUtils.isEmpty is true for both null and "", so a missing key yields an empty list
        // and no query runs.
        if (TextUtils.isEmpty(macAddress) || TextUtils.isEmpty(userId)) {
            return new ArrayList<>();
        }
        // There is no time filter and no ordering, so every reading for this user and device comes
        // back in whatever order the database returns.
        return DbManager.getInstance().getDaoSession().getSpo2DataDao().queryBuilder()
                .where(Spo2DataDao.Properties.UserId.eq(userId),
                        Spo2DataDao.Properties.Address.eq(macAddress))
                .list();

    }

    public static List<Spo2Data> queryAllDataByAddress(String userId) {

        List<Spo2Data> mHeartList = new ArrayList<>();
        // The device address comes from the saved preference rather than a parameter, so the
        // result follows whichever address is stored there at call time.
        String address = SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS");
        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(userId)) {

            return mHeartList;
        }

        return DbManager.getInstance().getDaoSession().getSpo2DataDao().queryBuilder()
                .where(Spo2DataDao.Properties.UserId.eq(userId),
                        Spo2DataDao.Properties.Address.eq(address))
                .list();

    }

    /**
     * 查询固定时间段数据
     *
     * @param startTime 2018-02-08
     * @return
     */
    public static List<Spo2Data> queryData(String userId, String macAddress, String startTime, String endTime) {
        List<Spo2Data> mHeartList = new ArrayList<>();
        // All four inputs must be non-empty; otherwise the empty list above is returned and the
        // database is not touched.
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime) || TextUtils.isEmpty(macAddress) || TextUtils.isEmpty(userId)) {
            return mHeartList;
        }
        // Time is compared as text. With start "2018-02-01" and end "2018-02-07", a reading stored
        // as "2018-02-07 18:30:00" sorts inside the bounds, while "2018-02-08 00:00:00" sorts
        // after "2018-02-07 23:59:59" and is left out.
        return DbManager.getInstance().getDaoSession().getSpo2DataDao().queryBuilder()
                .where(Spo2DataDao.Properties.UserId.eq(userId),
                        Spo2DataDao.Properties.Address.eq(macAddress),
                        Spo2DataDao.Properties.Time.between(startTime + " 00:00:00", endTime + " 23:59:59"))
                .list();
    }

    /**
     * 查询一天的数据
     *
     * @param userId
     * @param macAddress
     * @param starTime
     * @return
     */
    public static List<Spo2Data> queryDayDataOther(String userId, String macAddress, String starTime) {
        List<Spo2Data> mHeartList = new ArrayList<>();

        // The inputs are not tested for empty. The day ends at 23:59:59, so the whole last minute
        // is included.
        return DbManager.getInstance().getDaoSession().getSpo2DataDao().queryBuilder()
                .where(Spo2DataDao.Properties.UserId.eq(userId),
                        Spo2DataDao.Properties.Address.eq(macAddress),
                        Spo2DataDao.Properties.Time.between(starTime + " 00:00:00", starTime + " 23:59:59"))
                .list();
    }


    /**
     * 查询最后一次数据的时间
     *
     * @param userId
     * @param macAddress
     * @return timestamp
     */
    public static String getLastInsertDataTime(String userId, String macAddress) {
        // A missing user or address returns "" rather than null, so callers always get a string
        // back.
        if (TextUtils.isEmpty(macAddress) || TextUtils.isEmpty(userId)) {

            return "";
        }
        // The builder keeps these two conditions for both runs below.
        QueryBuilder<Spo2Data> queryBuilder = DbManager.getInstance().getDaoSession().getSpo2DataDao().queryBuilder()
                .where(Spo2DataDao.Properties.UserId.eq(userId),
                        Spo2DataDao.Properties.Address.eq(macAddress));

        // The first list() only tests whether any row exists and returns "" when none do.
        // Otherwise the same builder gets a descending Time order and runs again, so index 0 is
        // the reading with the latest time, and its Time string is returned.
        return queryBuilder.list().size() == 0 ? "" : queryBuilder.orderDesc(Spo2DataDao.Properties.Time).list().get(0).getTime();

    }

    /**
     * 查询锻炼数
     *
     * @param UserId
     * @param startTime
     * @param endTime
     * @return
     */
    public static List<Spo2Data> queryExerciseData(String UserId, String startTime, String endTime) {
        List<Spo2Data> mHeartList = new ArrayList<>();
        // The address comes from the saved preference, not from the caller.
        String macAddress = SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS");
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime) || TextUtils.isEmpty(macAddress) || TextUtils.isEmpty(UserId)) {
            return mHeartList;
        }
        // The end day stops at 23:59:59, so readings in the last minute of the end day are
        // included.
        return DbManager.getInstance().getDaoSession().getSpo2DataDao().queryBuilder()
                .where(Spo2DataDao.Properties.UserId.eq(UserId),
                        Spo2DataDao.Properties.Address.eq(macAddress),
                        Spo2DataDao.Properties.Time.between(startTime + " 00:00:00", endTime + " 23:59:59"))
                .list();
    }

    /**
     * Unlike the day-based queries, time and endTime are used exactly as passed, with no time of
     * day appended, so callers supply complete bounds. Results are sorted oldest first.
     */
    public static List<Spo2Data> queryGpsData(String UserId, String time, String endTime) {

        List<Spo2Data> mHeartList = new ArrayList<>();
        String macAddress = SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS");
        if (TextUtils.isEmpty(time) || TextUtils.isEmpty(endTime) || TextUtils.isEmpty(macAddress) || TextUtils.isEmpty(UserId)) {
            return mHeartList;
        }
        return DbManager.getInstance().getDaoSession().getSpo2DataDao().queryBuilder()
                .where(Spo2DataDao.Properties.UserId.eq(UserId),
                        Spo2DataDao.Properties.Address.eq(macAddress),
                        Spo2DataDao.Properties.Time.between(time, endTime))
                .orderAsc(Spo2DataDao.Properties.Time)
                .list();
    }

    /**
     * Matches one calendar day for the saved device, widened from starTime's first to last second
     * and sorted oldest first; an empty day, address or user returns the empty list.
     */
    public static List<Spo2Data> queryDayData(String userId, String starTime) {
        List<Spo2Data> mHeartList = new ArrayList<>();
        String macAddress = SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS");

        if (TextUtils.isEmpty(starTime) || TextUtils.isEmpty(macAddress) || TextUtils.isEmpty(userId)) {
            return mHeartList;
        }

        return DbManager.getInstance().getDaoSession().getSpo2DataDao().queryBuilder()
                .where(Spo2DataDao.Properties.UserId.eq(userId),
                        Spo2DataDao.Properties.Address.eq(macAddress),
                        Spo2DataDao.Properties.Time.between(starTime + " 00:00:00", starTime + " 23:59:59"))
                .orderAsc(Spo2DataDao.Properties.Time)
                .list();
    }

    /**
     * The range runs from the first second of yearStartTime to the last second of yearEndTime for
     * the saved device, oldest first. For example, "2018-01-01" and "2018-12-31" cover every
     * reading in those twelve months.
     */
    public static List<Spo2Data> queryYearData(String userId, String yearStartTime, String yearEndTime) {
        List<Spo2Data> mHeartList = new ArrayList<>();
        String macAddress = SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS");

        if (TextUtils.isEmpty(yearStartTime) || TextUtils.isEmpty(yearEndTime) || TextUtils.isEmpty(macAddress) || TextUtils.isEmpty(userId)) {
            return mHeartList;
        }

        return DbManager.getInstance().getDaoSession().getSpo2DataDao().queryBuilder()
                .where(Spo2DataDao.Properties.UserId.eq(userId),
                        Spo2DataDao.Properties.Address.eq(macAddress),
                        Spo2DataDao.Properties.Time.between(yearStartTime + " 00:00:00", yearEndTime + " 23:59:59"))
                .orderAsc(Spo2DataDao.Properties.Time)
                .list();
    }

    public static Spo2Data getLastSpo2Data(String userId, String address) {

        QueryBuilder<Spo2Data> queryBuilder = DbManager.getInstance().getDaoSession().getSpo2DataDao().queryBuilder();

        // The || chain short-circuits, so an empty address or user returns null before any query
        // runs. Otherwise the first list() checks for rows under user and address. The second
        // where is appended to the conditions already on the builder, so the final list still
        // filters by user, and its first row after the descending Time sort is the newest reading.
        return TextUtils.isEmpty(address) || TextUtils.isEmpty(userId) ||
                queryBuilder.where(Spo2DataDao.Properties.UserId.eq(userId),
                        Spo2DataDao.Properties.Address.eq(address)).list().size() == 0 ?
                null :
                queryBuilder.where(Spo2DataDao.Properties.Address.eq(address)).orderDesc(Spo2DataDao.Properties.Time).list().get(0);
    }

    /**
     * Removes every Spo2 row for all users and devices, not just the current one.
     */
    public static void deleteAll() {

        DbManager.getInstance().getDaoSession().getSpo2DataDao().deleteAll();
    }
}
