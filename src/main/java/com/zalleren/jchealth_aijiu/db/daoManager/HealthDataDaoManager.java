/*
 * Reads and writes HealthData rows through greenDAO, keyed by user id and device address, with
 * DataMode splitting rows whose mode is 1 from all others. Queries pick rows by a time span, a
 * single day, an exact time or a file name, and helpers return the newest row or its time. Day
 * bounds are built by appending " 00:00:00" and " 23:59:59" to date text, and Time is compared as
 * text with an inclusive between. Most methods return an empty list, null or "" before querying
 * when a required argument is empty.
 */
package com.zalleren.jchealth_aijiu.db.daoManager;

import android.text.TextUtils;

import com.zalleren.jchealth_aijiu.db.DbManager;
import com.zalleren.jchealth_aijiu.db.dao.HealthDataDao;
import com.zalleren.jchealth_aijiu.model.publicmode.HealthData;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 实现对数据表的增删改查操作
 */

public class HealthDataDaoManager {
    public static void insertData(HealthData healthData) {
        // insertOrReplace overwrites a row with the same primary key instead of adding a second
        // one.
        DbManager.getInstance().getDaoSession().getHealthDataDao().insertOrReplace(healthData);
    }

    public static void insertData(List<HealthData> datas) {

        // All rows are written in a single transaction.
        DbManager.getInstance().getDaoSession().getHealthDataDao().insertOrReplaceInTx(datas);
    }

    /**
     * 查询该用户该设备的所有数据
     */
    public static List<HealthData> queryAllData(String  userId,String address) {
        // The builder is created before the argument check, but no query runs when either argument
        // is empty; otherwise all rows for the pair come back, newest Time first.
        QueryBuilder<HealthData> healthDataQueryBuilder = DbManager.getInstance().getDaoSession().getHealthDataDao().queryBuilder();
        if(TextUtils.isEmpty(address)||TextUtils.isEmpty(userId)){
            return new ArrayList<>();
        }

        {
            return healthDataQueryBuilder.where(HealthDataDao.Properties.UserId.eq(userId), HealthDataDao.Properties.Address.eq(address)
            ).orderDesc(HealthDataDao.Properties.Time).list();
        }

    }


    /**
     * 查询时间段内的数据
     * @param deviceId
     * @param startime
     * @param endtime
     */
    public static List<HealthData> queryDayData(String  userId,String deviceId, String startime, String endtime) {
        List<HealthData>datas=new ArrayList<>();
        // All four arguments must be non-empty; startime and endtime are used as given, without
        // the day suffixes the other range queries add, so they must already hold full time text
        // to match by string order.
        if (TextUtils.isEmpty(startime) || TextUtils.isEmpty(endtime) || TextUtils.isEmpty(deviceId)||TextUtils.isEmpty(userId))
        {
            return datas;
        }
            return DbManager.getInstance().getDaoSession().getHealthDataDao().queryBuilder()
                    .where(HealthDataDao.Properties.UserId.eq(userId),HealthDataDao.Properties.Address.eq(deviceId),HealthDataDao.Properties.Time.between(startime,endtime))
                    .orderDesc(HealthDataDao.Properties.Time).list();

    }

    /**
     * 查询日期范围内的非心电数据，按时间升序
     * @param date
     */
    public static List<HealthData> queryDayDataAsc(String  userId,String deviceId, String date, String  endtime) {
        List<HealthData>datas=new ArrayList<>();
        // For a date d1 and an endtime d2 the range is d1 + " 00:00:00" through d2 + " 23:59:59",
        // covering both end days whole, with DataMode 1 rows left out and results oldest first.
        if (TextUtils.isEmpty(date) || TextUtils.isEmpty(endtime) || TextUtils.isEmpty(deviceId)||TextUtils.isEmpty(userId))
        {
            return datas;
        }

        {

            return DbManager.getInstance().getDaoSession().getHealthDataDao().queryBuilder()
                    .where(HealthDataDao.Properties.DataMode.notEq(1),
                            HealthDataDao.Properties.UserId.eq(userId),
                            HealthDataDao.Properties.Address.eq(deviceId),
                            HealthDataDao.Properties.Time.between(date + " 00:00:00", endtime + " 23:59:59")
                    ).orderAsc(HealthDataDao.Properties.Time)
                    .list();
        }

    }



    /**
     * 查询某天的非心电数据，按时间升序
     * @param date
     */
    public static List<HealthData> queryDayData(String  userId,String deviceId, String date) {
        List<HealthData>datas=new ArrayList<>();
        // Same as queryDayDataAsc with the start and end day both set to date.
        if ( TextUtils.isEmpty(date) || TextUtils.isEmpty(deviceId)||TextUtils.isEmpty(userId))
        {
            return datas;
        }

        {

            return DbManager.getInstance().getDaoSession().getHealthDataDao().queryBuilder()
                    .where(HealthDataDao.Properties.DataMode.notEq(1),
                            HealthDataDao.Properties.UserId.eq(userId),
                            HealthDataDao.Properties.Address.eq(deviceId),
                            HealthDataDao.Properties.Time.between(date + " 00:00:00", date + " 23:59:59")
                    ).orderAsc(HealthDataDao.Properties.Time)
                    .list();
        }

    }

    /**
     * 按时间查询单条数据
     * @param time
     */
    public static HealthData queryDataByDate(String  userId,String deviceId, String time) {
        // Without braces the if guards only the return null; the query after it runs when all
        // three values are non-empty, and unique() yields null for no match and throws if several
        // rows share that exact time.
        if (TextUtils.isEmpty(time) || TextUtils.isEmpty(deviceId)||TextUtils.isEmpty(userId))

            return null;
            return DbManager.getInstance().getDaoSession().getHealthDataDao().queryBuilder()
                    .where(HealthDataDao.Properties.UserId.eq(userId),
                            HealthDataDao.Properties.Address.eq(deviceId),
                            HealthDataDao.Properties.Time.eq(time)
                    ).unique();

    }



    /**
     * 按文件名查询数据
     * @param deviceId
     */
    public static List<HealthData> queryData(String  userId,String deviceId,long  name) {
        List<HealthData>datas=new ArrayList<>();
        // Matches FileName against the long name exactly and sorts oldest first; only deviceId and
        // userId are checked for emptiness.
        if ( TextUtils.isEmpty(deviceId)||TextUtils.isEmpty(userId))
        {
            return datas;
        }
            return DbManager.getInstance().getDaoSession().getHealthDataDao().queryBuilder()
                    .where(HealthDataDao.Properties.UserId.eq(userId),HealthDataDao.Properties.Address.eq(deviceId),HealthDataDao.Properties.FileName.eq(name))
                    .orderAsc(HealthDataDao.Properties.Time).list();

    }
    /**
     * 查询日期范围内的心电数据
     * @param deviceId
     */
    public static List<HealthData> queryYearData(String  userId,String deviceId, String time, String endtime) {
        List<HealthData>datas=new ArrayList<>();
        // Takes only DataMode 1 rows, the opposite filter to queryDayDataAsc; deviceId is not
        // among the checked arguments and goes into the address condition as given.
        if ( TextUtils.isEmpty(time) || TextUtils.isEmpty(endtime)||TextUtils.isEmpty(userId))

        {
            return datas;
        }
            return DbManager.getInstance().getDaoSession().getHealthDataDao().queryBuilder()
                    .where(HealthDataDao.Properties.DataMode.eq(1), HealthDataDao.Properties.UserId.eq(userId),HealthDataDao.Properties.Address.eq(deviceId),HealthDataDao.Properties.Time.between(time+" 00:00:00",endtime+" 23:59:59")).orderAsc(HealthDataDao.Properties.Time).list();

    }
    /**
     * 查询该日期的历史
     * @param deviceId
     * @param date
     */
    public static List<HealthData> queryData(String  userId,String deviceId, String date) {
        List<HealthData>datas=new ArrayList<>();
        // Single-day form of queryYearData but sorted newest first; only date and userId are
        // checked.
        if ( TextUtils.isEmpty(date)||TextUtils.isEmpty(userId))

        {
            return datas;
        }
        {
            return DbManager.getInstance().getDaoSession().getHealthDataDao().queryBuilder()
                    .where(HealthDataDao.Properties.DataMode.eq(1), HealthDataDao.Properties.UserId.eq(userId),HealthDataDao.Properties.Address.eq(deviceId),HealthDataDao.Properties.Time.between(date+" 00:00:00",date+" 23:59:59"))
                    .orderDesc(HealthDataDao.Properties.Time).list();
        }

    }



    /**
     * 查询最新的运动心电数据
     */
    public static HealthData getLastHealthData(String  userId,String address) {
        HealthData healthData = null;
        // Returns null for an empty address or userId, and also when no DataMode 1 row exists for
        // the pair.
        if (TextUtils.isEmpty(address)||TextUtils.isEmpty(userId))
            return null;
        QueryBuilder<HealthData> healthDataQueryBuilder=DbManager.getInstance().getDaoSession().getHealthDataDao().queryBuilder();

        {
            List<HealthData>datas=healthDataQueryBuilder.where(HealthDataDao.Properties.DataMode.eq(1),HealthDataDao.Properties.UserId.eq(userId),HealthDataDao.Properties.Address.eq(address)).list();
            if (datas.size()!=0)
            {
                // where calls on one builder add conditions rather than replace them, so this
                // query still includes DataMode 1 alongside the repeated user and address; the
                // first list only tests for existence, and this one takes the row with the
                // greatest Time.
                healthData= healthDataQueryBuilder.where(HealthDataDao.Properties.UserId.eq(userId),HealthDataDao.Properties.Address.eq(address)).orderDesc(HealthDataDao.Properties.Time)
                        .list().get(0);

            }


        }

        return healthData;
    }

    /**
     * 查询最新的运动心电数据
     */
    public static HealthData getLastEcgData() {
        HealthData healthData = null;
        // The address comes from shared preferences instead of an argument, and no user id is
        // applied, so rows of any user on that address count.
        String address = SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS");
        if (TextUtils.isEmpty(address))
            return null;
        QueryBuilder<HealthData> healthDataQueryBuilder=DbManager.getInstance().getDaoSession().getHealthDataDao().queryBuilder();

        List<HealthData>datas=healthDataQueryBuilder.where(HealthDataDao.Properties.Address.eq(address),HealthDataDao.Properties.DataMode.eq(1)).list();
        if (datas.size()!=0)
        {
            // The first list is only an emptiness check; this call adds the same conditions again
            // with descending Time, so element 0 is the newest DataMode 1 row.
            healthData= healthDataQueryBuilder.where(HealthDataDao.Properties.Address.eq(address),HealthDataDao.Properties.DataMode.eq(1)).orderDesc(HealthDataDao.Properties.Time)
                    .list().get(0);

        }






        return healthData;
    }


    /**
     * 获取最新的健康数据时间
     * @param address
     * @return 数据时间
     */
    public static String getLastInsertDataTime(String  userId,String address) {
        String time = "";
        if (TextUtils.isEmpty(address)||TextUtils.isEmpty(userId))
            return time;
        // One builder is reused: the first list() checks for any match, then orderDesc is added
        // and the query re-run so element 0 carries the latest Time; "" is returned when nothing
        // matches.
        QueryBuilder<HealthData> healthDataQueryBuilder = DbManager.getInstance().getDaoSession().getHealthDataDao().queryBuilder().where(HealthDataDao.Properties.UserId.eq(userId), HealthDataDao.Properties.Address.eq(address));

        if (healthDataQueryBuilder.list().size() != 0) {

            List<HealthData> list = healthDataQueryBuilder
                    .orderDesc(HealthDataDao.Properties.Time)
                    .list();

            time = list.get(0).getTime();

        }


        return time;

    }


    public static void deleteAll() {
        // Deletes health rows for every user and device.
        DbManager.getInstance().getDaoSession().getHealthDataDao().deleteAll();
    }


}
