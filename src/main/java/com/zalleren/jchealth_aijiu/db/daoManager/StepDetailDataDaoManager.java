/*
 * Stores and reads detailed step rows (StepDetailData) through the greenDAO session provided by
 * DbManager, using static methods with no stored state. The Date column is filtered with
 * full-timestamp bounds: day and range queries widen plain dates to " 00:00:00" and " 23:59:59",
 * while queryGpsStep takes its bounds as given. Most queries filter on both user id and device
 * address. queryDatanotmac drops the address, and getLastInsertDataTime reads it from the saved
 * preference instead of a parameter.
 */
package com.zalleren.jchealth_aijiu.db.daoManager;

import android.text.TextUtils;

import com.zalleren.jchealth_aijiu.db.DbManager;
import com.zalleren.jchealth_aijiu.db.dao.StepDetailDataDao;
import com.zalleren.jchealth_aijiu.model.publicmode.StepDetailData;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 步数详细
 * StepDetailDataDaoManager
 */
public class StepDetailDataDaoManager {

    public static void insertData(final List<StepDetailData> StepDetailData) {
        DbManager.getInstance().getDaoSession().getStepDetailDataDao().insertOrReplaceInTx(StepDetailData);

    }

    /**
     * The single object goes through the transaction-based call, so it is written like a list of
     * one.
     */
    public static void insertData(final StepDetailData StepDetailData) {
        DbManager.getInstance().getDaoSession().getStepDetailDataDao().insertOrReplaceInTx(StepDetailData);

    }

    /**
     * 查询一天的数据
     *
     * @param userId
     * @param date
     * @param macAddress
     * @return
     */
    public static List<StepDetailData> queryData(String userId, String macAddress, String date) {

        // This delegates with the same argument order; queryDayData does the empty checks and the
        // day widening.
        return queryDayData(userId, macAddress, date);
    }

    public static List<StepDetailData> queryAllData(String userId, String macAddress) {

        if (TextUtils.isEmpty(macAddress) || TextUtils.isEmpty(userId)) {
            return new ArrayList<>();
        }
        // The conditions on address and user come back unordered.
        return DbManager.getInstance().getDaoSession().getStepDetailDataDao().queryBuilder()
                .where(StepDetailDataDao.Properties.Address.eq(macAddress),
                        StepDetailDataDao.Properties.UserId.eq(userId))
                .list();

    }


    /**
     * 查询一天的数据
     *
     * @param userId 用户
     * @param macAddress
     * @param date
     * @return
     */
    public static List<StepDetailData> queryDayData(String userId, String macAddress, String date) {
        List<StepDetailData> mHeartList = new ArrayList<>();
        if (TextUtils.isEmpty(date) || TextUtils.isEmpty(macAddress) || TextUtils.isEmpty(userId)) {
            return mHeartList;
        }
        // Date is compared as text against whole-day bounds, so "2018-02-08" matches "2018-02-08
        // 00:00:00" through "2018-02-08 23:59:59", sorted oldest first.
        return DbManager.getInstance().getDaoSession().getStepDetailDataDao().queryBuilder()
                .where(StepDetailDataDao.Properties.UserId.eq(userId),
                        StepDetailDataDao.Properties.Address.eq(macAddress),
                        StepDetailDataDao.Properties.Date.between(date + " 00:00:00", date + " 23:59:59"))
                .orderAsc(StepDetailDataDao.Properties.Date)
                .list();
    }

    /**
     * 查询固定时间段数据
     *
     * @param starTime 2018-02-08
     * @param endTime
     * @return
     */
    public static List<StepDetailData> queryDayDataAsc(String userId, String macAddress, String starTime, String endTime) {
        List<StepDetailData> mHeartList = new ArrayList<>();

        if (TextUtils.isEmpty(starTime) || TextUtils.isEmpty(endTime) || TextUtils.isEmpty(macAddress) || TextUtils.isEmpty(userId)) {
            return mHeartList;
        }
        // The span runs from the first second of starTime to the last second of endTime. For
        // example, "2018-02-01" to "2018-02-07" covers seven full days, oldest first.
        return DbManager.getInstance().getDaoSession().getStepDetailDataDao().queryBuilder()
                .where(StepDetailDataDao.Properties.UserId.eq(userId),
                        StepDetailDataDao.Properties.Address.eq(macAddress),
                        StepDetailDataDao.Properties.Date.between(starTime + " 00:00:00", endTime + " 23:59:59"))
                .orderAsc(StepDetailDataDao.Properties.Date)
                .list();
    }

    public static List<StepDetailData> queryAllDataAddress(String userId, String macAddress) {
        List<StepDetailData> mStepList = new ArrayList<>();
        QueryBuilder<StepDetailData> queryBuilder = DbManager.getInstance().getDaoSession().getStepDetailDataDao().queryBuilder();

        if (TextUtils.isEmpty(macAddress) || TextUtils.isEmpty(userId)) {
            return mStepList;
        }
        // Same filter as queryAllData, with the conditions listed in the opposite order, and the
        // result is unordered.
        return queryBuilder.where(StepDetailDataDao.Properties.UserId.eq(userId),
                StepDetailDataDao.Properties.Address.eq(macAddress))
                .list();


    }

    /**
     * 查询固定时间段数据
     *
     * @param startTime 2018-02-08
     * @return
     */
    public static List<StepDetailData> queryData(String userId, String startTime, String endTime, String address) {
        // The parameter order here is start, end, then address, unlike queryDayDataAsc, which
        // takes the address second; both build the same range filter.
        List<StepDetailData> mStepList = new ArrayList<>();

        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime) || TextUtils.isEmpty(address) || TextUtils.isEmpty(userId)) {
            return mStepList;
        }

        return DbManager.getInstance().getDaoSession().getStepDetailDataDao().queryBuilder()
                .where(StepDetailDataDao.Properties.UserId.eq(userId),
                        StepDetailDataDao.Properties.Address.eq(address),
                        StepDetailDataDao.Properties.Date.between(startTime + " 00:00:00", endTime + " 23:59:59"))
                .orderAsc(StepDetailDataDao.Properties.Date)
                .list();
    }

    public static List<StepDetailData> queryDatanotmac(String userId, String startTime, String endTime) {
        List<StepDetailData> mStepList = new ArrayList<>();

        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime) || TextUtils.isEmpty(userId)) {
            return mStepList;
        }

        // There is no address condition, so rows from every device for this user are merged into
        // one list, oldest first.
        return DbManager.getInstance().getDaoSession().getStepDetailDataDao().queryBuilder()
                .where(StepDetailDataDao.Properties.UserId.eq(userId),
                        StepDetailDataDao.Properties.Date.between(startTime + " 00:00:00", endTime + " 23:59:59"))
                .orderAsc(StepDetailDataDao.Properties.Date)
                .list();
    }

    public static List<StepDetailData> queryGpsStep(String userId, String mac, String time, String endTime) {
        List<StepDetailData> mHeartList = new ArrayList<>();

        if (TextUtils.isEmpty(time) || TextUtils.isEmpty(endTime) || TextUtils.isEmpty(userId)) {
            return mHeartList;
        }

        // time and endTime are compared as passed, with no time of day appended, so callers give
        // complete bounds; results are sorted oldest first.
        return DbManager.getInstance().getDaoSession().getStepDetailDataDao().queryBuilder()
                .where(
                        StepDetailDataDao.Properties.Address.eq(mac),
                        StepDetailDataDao.Properties.UserId.eq(userId),
                        StepDetailDataDao.Properties.Date.between(time, endTime))
                .orderAsc(StepDetailDataDao.Properties.Date)
                .list();
    }

    /**
     * 查询最后一次数据的时间
     *
     * @param userId
     * @return timestamp
     */
    public static String getLastInsertDataTime(String userId) {
        // The address comes from the saved preference, not from the caller.
        String macAddress = SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS");

        QueryBuilder<StepDetailData> queryBuilder = DbManager.getInstance().getDaoSession().getStepDetailDataDao().queryBuilder();
        if (TextUtils.isEmpty(macAddress) || TextUtils.isEmpty(userId)) {

            return "";
        }

        // str starts as "", so the no-rows case returns an empty string rather than null.
        String str = "";

        // This first run only checks whether the user has any rows on this device.
        List<StepDetailData> stepAllData = queryBuilder
                .where(StepDetailDataDao.Properties.UserId.eq(userId),
                        StepDetailDataDao.Properties.Address.eq(macAddress))
                .list();

        if (stepAllData.size() == 0) {

            return str;
        }

        // The where call adds to the conditions already on the builder, so the user filter stays
        // in force. The descending Date sort puts the newest row at index 0.
        List<StepDetailData> StepDetailDataList = queryBuilder
                .where(StepDetailDataDao.Properties.Address.eq(macAddress))
                .orderDesc(StepDetailDataDao.Properties.Date)
                .list();

        StepDetailData battery = StepDetailDataList.get(0);

        str = battery.getDate();
        return str;
    }

    public static void deleteAll() {
        // Deletes every detailed step row for all users and devices.
        DbManager.getInstance().getDaoSession().getStepDetailDataDao().deleteAll();
    }

}
