/*
 * Stores and reads daily step records (StepData) through the greenDAO session from DbManager,
 * using static methods that keep no state. Rows are found by user id and device address, then by a
 * single Date value, a Date range, or a whole day of the Time column. Empty keys short-circuit to
 * null or to an empty list, depending on the method.
 */
package com.zalleren.jchealth_aijiu.db.daoManager;

import android.text.TextUtils;

import com.zalleren.jchealth_aijiu.db.DbManager;
import com.zalleren.jchealth_aijiu.db.dao.StepDataDao;
import com.zalleren.jchealth_aijiu.model.publicmode.StepData;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 步数管理
 * StepDataDaoManager
 */
public class StepDataDaoManager {

    /**
     * Replaces any row that has the same primary key.
     */
    public static void insertData(final StepData list) {
        DbManager.getInstance().getDaoSession().getStepDataDao().insertOrReplace(list);

    }

    public static void insertData(final List<StepData> list) {
        DbManager.getInstance().getDaoSession().getStepDataDao().insertOrReplaceInTx(list);

    }


    /**
     * unique() returns null when nothing matches and throws a greenDAO DaoException when more than
     * one row has this user, address and date. The call therefore succeeds only while at most one
     * such row exists.
     */
    public static StepData queryData(String id, String starTime, String macAddress) {
        if (TextUtils.isEmpty(starTime) || TextUtils.isEmpty(macAddress) || TextUtils.isEmpty(id)) {
            return null;
        }
        return DbManager.getInstance().getDaoSession().getStepDataDao().queryBuilder()
                .where(StepDataDao.Properties.UserId.eq(id),
                        StepDataDao.Properties.Address.eq(macAddress),
                        StepDataDao.Properties.Date.eq(starTime))
                .unique();
    }

    /**
     * The newest Date comes first in the result.
     */
    public static List<StepData> queryAllData(String id, String macAddress) {
        List<StepData> mHeartList = new ArrayList<>();
        if (TextUtils.isEmpty(macAddress) || TextUtils.isEmpty(id)) {
            return mHeartList;
        }
        return DbManager.getInstance().getDaoSession().getStepDataDao().queryBuilder()
                .where(
                        StepDataDao.Properties.UserId.eq(id),
                        StepDataDao.Properties.Address.eq(macAddress))
                .orderDesc(StepDataDao.Properties.Date)
                .list();

    }

    /**
     * This filters the Time column, not Date, over one whole day: "2018-02-08" becomes "2018-02-08
     * 00:00:00" to "2018-02-08 23:59:59", sorted oldest first.
     */
    public static List<StepData> queryDayData(String id, String macAddress, String Date) {
        List<StepData> mHeartList = new ArrayList<>();

        if (TextUtils.isEmpty(Date) || TextUtils.isEmpty(macAddress) || TextUtils.isEmpty(id)) {
            return mHeartList;
        }
        return DbManager.getInstance().getDaoSession().getStepDataDao().queryBuilder()
                .where(
                        StepDataDao.Properties.UserId.eq(id),
                        StepDataDao.Properties.Address.eq(macAddress),
                        StepDataDao.Properties.Time.between(Date + " 00:00:00", Date + " 23:59:59"))
                .orderAsc(StepDataDao.Properties.Time)
                .list();
    }

    /**
     * 查询最后一次数据的时间
     *
     * @param userId
     * @param macAddress
     * @return timestamp
     */
    public static String getLastDataTime(String userId, String macAddress) {

        // The builder is created before the guard but is only used once the inputs pass.
        QueryBuilder<StepData> queryBuilder = DbManager.getInstance().getDaoSession().getStepDataDao().queryBuilder();
        // This method returns null, not "", both here and when no rows exist.
        if (TextUtils.isEmpty(macAddress) || TextUtils.isEmpty(userId)) {
            return null;
        }

        // A descending Date sort puts the latest date at index 0.
        List<StepData> stepDataList = queryBuilder
                .where(StepDataDao.Properties.UserId.eq(userId),
                        StepDataDao.Properties.Address.eq(macAddress))
                .orderDesc(StepDataDao.Properties.Date)
                .list();

        if (stepDataList.size() == 0) {

            return null;
        }

        StepData stepData = stepDataList.get(0);
        return stepData.getDate();

    }

    /**
     * 查询固定时间段数据
     *
     * @param startTime 2018-02-08
     * @return
     */
    public static List<StepData> queryData(String userId, String macAddress, String startTime, String endTime) {
        List<StepData> mHeartList = new ArrayList<>();

        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime) || TextUtils.isEmpty(macAddress) || TextUtils.isEmpty(userId)) {
            return mHeartList;
        }

        // Date bounds are used as passed, with no time of day appended, and results run newest
        // first. queryDayData, by contrast, widens the Time column.
        return DbManager.getInstance().getDaoSession().getStepDataDao().queryBuilder()
                .where(StepDataDao.Properties.UserId.eq(userId),
                        StepDataDao.Properties.Address.eq(macAddress),
                        StepDataDao.Properties.Date.between(startTime, endTime))
                .orderDesc(StepDataDao.Properties.Date)
                .list();
    }

    public static void deleteAll() {

        // Clears the whole step table for every user and device.
        DbManager.getInstance().getDaoSession().getStepDataDao().deleteAll();

    }

}
