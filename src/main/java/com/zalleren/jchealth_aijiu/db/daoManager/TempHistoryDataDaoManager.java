/*
 * Wraps the greenDAO TemperatureHistoryDataDao from the shared DbManager session in static helpers
 * that store temperature history rows and read them back by user id and address. Most reads return
 * an empty list, or null for the single-value lookups, when a required argument is empty.
 * Otherwise they filter on UserId and Address, plus a range over the Time text column. Day-based
 * methods turn date strings into inclusive bounds by appending a clock time, so stored Time values
 * must sort as text in the same order as time.
 */
package com.zalleren.jchealth_aijiu.db.daoManager;

import android.text.TextUtils;

import com.zalleren.jchealth_aijiu.db.DbManager;
import com.zalleren.jchealth_aijiu.db.dao.TemperatureHistoryDataDao;
import com.zalleren.jchealth_aijiu.model.publicmode.TemperatureHistoryData;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class TempHistoryDataDaoManager {
    /**
     * 将TemperatureHistoryData插入数据库
     *
     * @param temperatureHistoryData
     */
    public static void insertData(TemperatureHistoryData temperatureHistoryData) {
        // insertOrReplace overwrites any existing row with the same primary key instead of
        // failing, so storing the same row again updates it.
        DbManager.getInstance().getDaoSession().getTemperatureHistoryDataDao().insertOrReplace(temperatureHistoryData);
    }

    public static void insertData(List<TemperatureHistoryData> temperatureHistoryData) {
        // Writes the whole list in one transaction, with the same replace-on-key rule as the
        // single-row insert.
        DbManager.getInstance().getDaoSession().getTemperatureHistoryDataDao().insertOrReplaceInTx(temperatureHistoryData);
    }


    /**
     * The day of time, as queryDayData gives it.
     */
    public static List<TemperatureHistoryData> queryData(String userId, String address, String time) {
        // Arguments are reordered to match queryDayData's (userId, date, address) order, so time
        // is read as a date and that whole day from 00:00:00 to 23:59:59 is returned.
        return queryDayData(userId, time, address);
    }

    /**
     * 根据userId和Address查询所有温度历史数据
     *
     * @param address
     * @return
     */
    public static List<TemperatureHistoryData> queryAllData(String userId, String address) {
        // An empty list, not null, is returned when either key is empty, so callers can iterate
        // without a null check.
        List<TemperatureHistoryData> temperatureHistoryDataList = new ArrayList<>();
        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(userId)) {
            return temperatureHistoryDataList;
        }

        // No orderAsc or orderDesc is applied, so rows come back in no requested order.
        return DbManager.getInstance().getDaoSession().getTemperatureHistoryDataDao().queryBuilder()
                .where(TemperatureHistoryDataDao.Properties.UserId.eq(userId), TemperatureHistoryDataDao.Properties.Address.eq(address))
                .list();
    }

    /**
     * 根据Address查询APP所有温度历史数据
     *
     * @param address
     * @return
     */
    public static List<TemperatureHistoryData> queryAllDataByAddress(String userId, String address) {
        List<TemperatureHistoryData> temperatureHistoryDataList = new ArrayList<>();
        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(userId)) {
            return temperatureHistoryDataList;
        }

        // The user id is matched as well as the address, giving the same rows as queryAllData.
        return DbManager.getInstance().getDaoSession().getTemperatureHistoryDataDao().queryBuilder()
                .where(TemperatureHistoryDataDao.Properties.UserId.eq(userId), TemperatureHistoryDataDao.Properties.Address.eq(address))
                .list();
    }

    /**
     * 根据时间段查询APP历史温度数据
     *
     * @param startTime
     * @param endTime
     * @param address
     * @return
     */
    public static List<TemperatureHistoryData> queryData(String userId, String address, String startTime, String endTime) {
        List<TemperatureHistoryData> temperatureHistoryDataList = new ArrayList<>();
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime) || TextUtils.isEmpty(address) || TextUtils.isEmpty(userId)) {
            return temperatureHistoryDataList;
        }

        // The window runs from noon on startTime to noon on endTime, with both ends included by
        // BETWEEN. For startTime D1 and endTime D2 the bounds are "D1 12:00:00" and "D2 12:00:00",
        // so a morning reading on D1 is left out and one at exactly noon on D2 is kept.
        return DbManager.getInstance().getDaoSession().getTemperatureHistoryDataDao().queryBuilder()
                .where(TemperatureHistoryDataDao.Properties.UserId.eq(userId), TemperatureHistoryDataDao.Properties.Address.eq(address), TemperatureHistoryDataDao.Properties.Time.between(startTime + " 12:00:00",
                        endTime + " 12:00:00"))
                .orderAsc(TemperatureHistoryDataDao.Properties.Time)
                .list();
    }

    /**
     * 根据时间段查询APP历史运动数据
     *
     * @param startTime
     * @param endTime
     * @param address
     * @return
     */
    public static List<TemperatureHistoryData> queryExerciseData(String userId, String address, String startTime, String endTime) {
        List<TemperatureHistoryData> temperatureHistoryDataList = new ArrayList<>();
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime) || TextUtils.isEmpty(address) || TextUtils.isEmpty(userId)) {
            return temperatureHistoryDataList;
        }

        // The upper bound is endTime + " 23:59:59", so the whole final minute is included.
        return DbManager.getInstance().getDaoSession().getTemperatureHistoryDataDao().queryBuilder()
                .where(TemperatureHistoryDataDao.Properties.UserId.eq(userId), TemperatureHistoryDataDao.Properties.Address.eq(address), TemperatureHistoryDataDao.Properties.Time.between(startTime + " 00:00:00",
                        endTime + " 23:59:59"))
                .orderAsc(TemperatureHistoryDataDao.Properties.Time)
                .list();
    }

    /**
     * 根据时间段查询历史GPS数据
     *
     * @param startTime
     * @param endTime
     * @param address
     * @return
     */
    public static List<TemperatureHistoryData> queryGpsData(String userId, String startTime, String endTime, String address) {
        // Parameter order is (userId, startTime, endTime, address), unlike queryData, which takes
        // the address second.
        List<TemperatureHistoryData> temperatureHistoryDataList = new ArrayList<>();
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime) || TextUtils.isEmpty(address) || TextUtils.isEmpty(userId)) {
            return temperatureHistoryDataList;
        }
        // Unlike the other range queries, startTime and endTime are used as given with no clock
        // time appended, so callers pass full timestamps in the stored format. A bare date D2 as
        // endTime sorts before "D2 08:00:00", so every reading on that day is left out.
        return DbManager.getInstance().getDaoSession().getTemperatureHistoryDataDao().queryBuilder()
                .where(TemperatureHistoryDataDao.Properties.UserId.eq(userId), TemperatureHistoryDataDao.Properties.Address.eq(address), TemperatureHistoryDataDao.Properties.Time.between(startTime,
                        endTime))
                .orderAsc(TemperatureHistoryDataDao.Properties.Time)
                .list();

    }

    /**
     * 查询某一天的APP历史温度数据
     *
     * @param date
     * @return
     */
    public static List<TemperatureHistoryData> queryDayData(String userId, String date, String address) {
        List<TemperatureHistoryData> temperatureHistoryDataList = new ArrayList<>();
        if (TextUtils.isEmpty(date) || TextUtils.isEmpty(address) || TextUtils.isEmpty(userId)) {
            return temperatureHistoryDataList;
        }
        // Both ends are inclusive, covering the day from midnight to its last whole second. No
        // ordering is applied.
        return DbManager.getInstance().getDaoSession().getTemperatureHistoryDataDao().queryBuilder()
                .where(TemperatureHistoryDataDao.Properties.UserId.eq(userId), TemperatureHistoryDataDao.Properties.Address.eq(address), TemperatureHistoryDataDao.Properties.Time.between(date + " 00:00:00",
                        date + " 23:59:59"))
                .list();
    }

    /**
     * Skips the empty-argument checks of the other queries, so empty or null values go straight
     * into the where clause. The list created first is replaced by the query result, and rows are
     * not ordered.
     */
    public static List<TemperatureHistoryData> queryDayData(String userId, String address, String startDate, String endDate) {
        List<TemperatureHistoryData> temperatureHistoryDataList = new ArrayList<>();
        temperatureHistoryDataList = DbManager.getInstance().getDaoSession().getTemperatureHistoryDataDao().queryBuilder()
                .where(TemperatureHistoryDataDao.Properties.UserId.eq(userId), TemperatureHistoryDataDao.Properties.Address.eq(address), TemperatureHistoryDataDao.Properties.Time.between(startDate + " 00:00:00",
                        endDate + " 23:59:59"))
                .list();
        return temperatureHistoryDataList;
    }

    /**
     * 根据时间段查询APP历史数据
     *
     * @param startTime
     * @param endTime
     * @return
     */
    public static List<TemperatureHistoryData> queryYearData(String userId, String startTime, String endTime, String address) {
        List<TemperatureHistoryData> temperatureHistoryDataList = new ArrayList<>();
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime) || TextUtils.isEmpty(address) || TextUtils.isEmpty(userId)) {
            return temperatureHistoryDataList;
        }

        // Uses the same whole-day bounds as queryDayData, but spans startTime to endTime and sorts
        // oldest first by Time.
        return DbManager.getInstance().getDaoSession().getTemperatureHistoryDataDao().queryBuilder()
                .where(TemperatureHistoryDataDao.Properties.UserId.eq(userId), TemperatureHistoryDataDao.Properties.Address.eq(address), TemperatureHistoryDataDao.Properties.Time.between(startTime + " 00:00:00",
                        endTime + " 23:59:59"))
                .orderAsc(TemperatureHistoryDataDao.Properties.Time)
                .list();
    }

    /**
     * Returns null when either key is empty or the user has no row for this address.
     */
    public static TemperatureHistoryData getLastTemperatureHistoryData(String userId, String address) {
        // One builder serves both queries below, and where calls add conditions to it rather than
        // replace them.
        QueryBuilder qb = DbManager.getInstance().getDaoSession().getTemperatureHistoryDataDao().queryBuilder();

        List<TemperatureHistoryData> list;
        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(userId)) {
            return null;
        }

        list = qb.where(TemperatureHistoryDataDao.Properties.UserId.eq(userId), TemperatureHistoryDataDao.Properties.Address.eq(address)).list();
        // This first query only checks that a match exists.
        if (list.size() == 0) {
            return null;
        }
        // The builder still holds the userId and address conditions, so this second query repeats
        // the address check and sorts newest first. get(0) cannot fail here, because the first
        // query found at least one row.
        return (TemperatureHistoryData) qb.where(TemperatureHistoryDataDao.Properties.Address.eq(address))
                .orderDesc(TemperatureHistoryDataDao.Properties.Time)
                .list().get(0);
    }

    /**
     * Mode 0 rows only. Returns null on empty arguments or no match; otherwise the Time of the
     * newest row by Time.
     */
    public static String getLastStaticTemperatureHistoryDataTime(String userId, String address) {
        QueryBuilder qb = DbManager.getInstance().getDaoSession().getTemperatureHistoryDataDao().queryBuilder();

        List<TemperatureHistoryData> list;
        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(userId)) {
            return null;
        }

        list = qb.where(TemperatureHistoryDataDao.Properties.UserId.eq(userId), TemperatureHistoryDataDao.Properties.Address.eq(address), TemperatureHistoryDataDao.Properties.Mode.eq(0))
                .orderDesc(TemperatureHistoryDataDao.Properties.Time).list();
        // An empty result means no Mode 0 row matches; otherwise element 0 is the newest after the
        // descending sort.
        if (list.size() == 0) {
            return null;
        }
        return list.get(0).getTime();
    }

    /**
     * Mirrors getLastStaticTemperatureHistoryDataTime with Mode 1 instead of 0, returning null on
     * an empty key or no match and otherwise the newest Time.
     */
    public static String getLastDymicTemperatureHistoryDataTime(String userId, String address) {
        QueryBuilder qb = DbManager.getInstance().getDaoSession().getTemperatureHistoryDataDao().queryBuilder();
        List<TemperatureHistoryData> list;
        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(userId)) {
            return null;
        }

        list = qb.where(TemperatureHistoryDataDao.Properties.UserId.eq(userId), TemperatureHistoryDataDao.Properties.Address.eq(address), TemperatureHistoryDataDao.Properties.Mode.eq(1))
                .orderDesc(TemperatureHistoryDataDao.Properties.Time).list();
        if (list.size() == 0) {
            return null;
        }
        return list.get(0).getTime();
    }

    public static void deleteAll() {
        // Removes every stored temperature history row for all users and addresses.
        DbManager.getInstance().getDaoSession().getTemperatureHistoryDataDao().deleteAll();
    }

}
