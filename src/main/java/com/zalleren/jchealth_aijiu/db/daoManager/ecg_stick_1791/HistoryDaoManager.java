/*
 * Static helpers that read and write HistoryData rows through the greenDAO session held by the
 * DbManager singleton. Writes go straight to the generated HistoryDataDao. Reads filter on user id
 * and device address, and most of them also filter on a StartTime range built by appending
 * start-of-day and end-of-day clock text to date strings. Two list queries first check a stored
 * boolean preference and return an empty list when it is false. The single-row lookups return null
 * when nothing matches.
 */
package com.zalleren.jchealth_aijiu.db.daoManager.ecg_stick_1791;

import com.zalleren.jchealth_aijiu.db.DbManager;
import com.zalleren.jchealth_aijiu.db.dao.HistoryDataDao;
import com.zalleren.jchealth_aijiu.model.ecg_stick_1791.HistoryData;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class HistoryDaoManager {
    /**
     * Writes the entity, replacing an existing row with the same key instead of failing on a
     * duplicate.
     */
    public static void insertData(HistoryData data) {
        DbManager.getInstance().getDaoSession().getHistoryDataDao().insertOrReplace(data);
    }

    /**
     * Same write as insertData for a whole list, done in one transaction so the batch is applied
     * together.
     */
    public static void insertListData(List<HistoryData> data) {
        DbManager.getInstance().getDaoSession().getHistoryDataDao().insertOrReplaceInTx(data);
    }

    /**
     * Updates the stored row matching this entity's key rather than inserting a new one.
     */
    public static void updateData(HistoryData data) {
        DbManager.getInstance().getDaoSession().getHistoryDataDao().update(data);
    }

    /**
     * Removes every HistoryData row, for all users and devices.
     */
    public static void deleteAll(){
        DbManager.getInstance().getDaoSession().getHistoryDataDao().deleteAll();
    }
    /**
     * Returns one user's and device's rows whose StartTime text lies between the start of
     * startTime's day and the end of endTime's day. The range is compared as text, so it only
     * matches stored values that share the date-then-clock layout of the appended " 00:00:00" and
     * " 23:59:59" suffixes. A startTime later than endTime yields an empty list.
     */
    public static List<HistoryData> queryDayData(String userId, String address, String startTime,String endTime) {
        List<HistoryData> reportInfos = new ArrayList<>();
        // Sorted by the Time column, newest first, unlike the other range queries here, which sort
        // by StartTime.
        reportInfos = DbManager.getInstance().getDaoSession().getHistoryDataDao().queryBuilder().where(
                HistoryDataDao.Properties.UserId.eq(userId),
                HistoryDataDao.Properties.Address.eq(address),
                HistoryDataDao.Properties.StartTime.between(startTime +" 00:00:00",endTime + " 23:59:59"))
                .orderDesc(HistoryDataDao.Properties.Time).list();
        return reportInfos;
    }


    public static List<HistoryData> findFordate(String userId,String address,String date) {
        List<HistoryData> list = new ArrayList<>();
        // When the boolean preference under this key is false, no query runs and the empty list is
        // returned.
        if (!SharedPreferenceUtils.getSpBoolean("zallelin_jchealth_aijiu_app_newapp_1234567jstyle_jchealth_is_loginging")) {
            return list;
        }
        // Covers one calendar day: the same date string forms both ends, widened to 00:00:00 and
        // 23:59:59, with the newest StartTime first.
        list = DbManager.getInstance().getDaoSession().getHistoryDataDao().queryBuilder().where(
                HistoryDataDao.Properties.UserId.eq(userId),
                HistoryDataDao.Properties.Address.eq(address),
                HistoryDataDao.Properties.StartTime.between(date + " 00:00:00",date +" 23:59:59")
        ).orderDesc(HistoryDataDao.Properties.StartTime).list();
        return list;
    }
    /**
     * Multi-day form of findFordate: the same preference gate, a range from the start of begidate
     * to the end of enddate, and the newest StartTime first.
     */
    public static List<HistoryData> findForALLdate(String userId,String address,String begidate,String enddate) {
        List<HistoryData> list = new ArrayList<>();
        if (!SharedPreferenceUtils.getSpBoolean("zallelin_jchealth_aijiu_app_newapp_1234567jstyle_jchealth_is_loginging")) {
            return list;
        }
        list = DbManager.getInstance().getDaoSession().getHistoryDataDao().queryBuilder().where(
                HistoryDataDao.Properties.UserId.eq(userId),
                HistoryDataDao.Properties.Address.eq(address),

                HistoryDataDao.Properties.StartTime.between(begidate + " 00:00:00",enddate+ " 23:59:59")
        ).orderDesc(HistoryDataDao.Properties.StartTime).list();

        return list;
    }
    /**
     * Matches StartTime exactly for this user and device. unique() returns null when no row
     * matches and throws a greenDAO DaoException when more than one does.
     */
    public static HistoryData findForBegindate(String userId,String address,String startTime) {
        QueryBuilder<HistoryData> builder = DbManager.getInstance().getDaoSession().getHistoryDataDao().queryBuilder();
        builder.where(
                HistoryDataDao.Properties.UserId.eq(userId),
                HistoryDataDao.Properties.Address.eq(address),
                HistoryDataDao.Properties.StartTime.eq(startTime));
        return builder.unique();
    }
    /**
     * Returns the newest row by StartTime recorded on the given day for this user and device, or
     * null when that day has none. The first list() only tests for any match, and the returned row
     * comes from a second list() on the same builder.
     */
    public static HistoryData findthisdata(String userId, String address, String date) {
        QueryBuilder<HistoryData> builder = DbManager.getInstance().getDaoSession().getHistoryDataDao().queryBuilder();
        List<HistoryData> alarmList = builder.where(
                HistoryDataDao.Properties.UserId.eq(userId),
                HistoryDataDao.Properties.Address.eq(address),
                HistoryDataDao.Properties.StartTime.between(date + " 00:00:00", date + " 23:59:59"),
                HistoryDataDao.Properties.UserId.eq(userId)).orderDesc(HistoryDataDao.Properties.StartTime).list();
        if (alarmList.size() != 0) {
            return builder.where(
                    HistoryDataDao.Properties.UserId.eq(userId),
                    HistoryDataDao.Properties.Address.eq(address),
                    HistoryDataDao.Properties.StartTime.between(date + " 00:00:00", date + " 23:59:59"),
                    HistoryDataDao.Properties.UserId.eq(userId)).orderDesc(HistoryDataDao.Properties.StartTime).orderDesc(HistoryDataDao.Properties.StartTime).list().get(0);
        } else {
            return null;
        }
    }

    /**
     * Returns the row with the latest StartTime for this user and device across all dates, or null
     * when the pair has no rows. Like findthisdata, it lists once to test for emptiness and lists
     * again to take the first entry.
     */
    public static HistoryData findlastdata(String userId, String address) {
        QueryBuilder<HistoryData> builder = DbManager.getInstance().getDaoSession().getHistoryDataDao().queryBuilder();
        List<HistoryData> alarmList = builder.where(
                HistoryDataDao.Properties.Address.eq(address),
                HistoryDataDao.Properties.UserId.eq(userId)).orderDesc(HistoryDataDao.Properties.StartTime).list();
        if (alarmList.size() != 0) {
            return builder.where(
                    HistoryDataDao.Properties.Address.eq(address),
                    HistoryDataDao.Properties.UserId.eq(userId)).orderDesc(HistoryDataDao.Properties.StartTime).list().get(0);
        } else {
            return null;
        }
    }
}
