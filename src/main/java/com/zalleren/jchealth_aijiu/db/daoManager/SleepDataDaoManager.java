/*
 * Static helpers for SleepData rows through the greenDAO session from DbManager. The range queries
 * use a noon-to-noon window, so a night that crosses midnight falls inside a single day's range.
 * Only querybyData and getLastInsertDataTime also filter by address, and the caller supplies that
 * address.
 */
package com.zalleren.jchealth_aijiu.db.daoManager;

import android.text.TextUtils;

import com.zalleren.jchealth_aijiu.db.DbManager;
import com.zalleren.jchealth_aijiu.db.dao.SleepDataDao;
import com.zalleren.jchealth_aijiu.model.publicmode.SleepData;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class SleepDataDaoManager {

    public static void insertData(SleepData mSleepData) {
        DbManager.getInstance().getDaoSession().getSleepDataDao().insertOrReplace(mSleepData);
    }
    public static void insertData(List<SleepData> mSleepDatas) {
        DbManager.getInstance().getDaoSession().getSleepDataDao().insertOrReplaceInTx(mSleepDatas);
    }
    public static List<SleepData> queryData(String userId,String mStartDate,String mEndDate) {

        List<SleepData> mSleepDatas = new ArrayList<>();
        // Returns an empty list if either date or the user id is empty. Rows from every address
        // are included, from noon of the start date to noon of the end date, oldest first.
        if(TextUtils.isEmpty(mStartDate)||TextUtils.isEmpty(mEndDate)||TextUtils.isEmpty(userId))return mSleepDatas;
        mSleepDatas = DbManager.getInstance().getDaoSession().getSleepDataDao().queryBuilder()
                .where(SleepDataDao.Properties.UserId.eq(userId),
                        SleepDataDao.Properties.Time.between(mStartDate+" 12:00:00",mEndDate+" 12:00:00"))
                .orderAsc(SleepDataDao.Properties.Time)
                .list();
        return mSleepDatas;
    }

    public static List<SleepData> queryAllData(String userId) {

        List<SleepData> list = new ArrayList<>();

        if(TextUtils.isEmpty(userId))
        {
            return list;
        }
         // Returns all of the user's rows from every address, unsorted.
         list = DbManager.getInstance().getDaoSession().getSleepDataDao().queryBuilder()
                  .where(SleepDataDao.Properties.UserId.eq(userId))
                 .list();
        return list;
    }

    public static List<SleepData> querybyData(String userId,String mStartDate,String mEndDate,String address) {

        List<SleepData> mHeartDatas = new ArrayList<>();

        // Uses the same noon-to-noon window as queryData, but only for the given address. An empty
        // argument returns an empty list.
        if(TextUtils.isEmpty(mStartDate)||TextUtils.isEmpty(mEndDate)||TextUtils.isEmpty(address)||TextUtils.isEmpty(userId))return mHeartDatas;

        mHeartDatas = DbManager.getInstance().getDaoSession().getSleepDataDao().queryBuilder()
                .where(SleepDataDao.Properties.UserId.eq(userId),
                        SleepDataDao.Properties.Address.eq(address), SleepDataDao.Properties.Time.between(mStartDate+" 12:00:00",mEndDate+" 12:00:00"))
                .orderAsc(SleepDataDao.Properties.Time)
                .list();
        return mHeartDatas;
    }

    public static void deleteAll()
    {
        // Removes the sleep rows of every user and address.
        DbManager.getInstance().getDaoSession().getSleepDataDao().deleteAll();
    }

    public static String getLastInsertDataTime(String userId,String address){
        // Returns an empty string, not null as the heart helpers do, when an argument is empty or
        // no row exists. Otherwise it returns the Time of the newest row.
        if(TextUtils.isEmpty(address)||TextUtils.isEmpty(userId))return "";
        String time="";
        QueryBuilder<SleepData> qb = DbManager.getInstance().getDaoSession().getSleepDataDao().queryBuilder().where(SleepDataDao.Properties.UserId.eq(userId),SleepDataDao.Properties.Address.eq(address));
        List<SleepData> list = qb.list();
        if(list.size()!=0){
            // The unsorted list above only tests whether rows exist. Adding orderDesc to the same
            // builder and listing again puts the newest Time first.
            list = qb.orderDesc(SleepDataDao.Properties.Time).list();
            time = list.get(0).getTime();
        }
        return time;
    }
}
