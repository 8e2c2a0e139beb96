/*
 * Static helpers that read and write HeartData rows through the shared greenDAO session from
 * DbManager, fetching the HeartData DAO on each call. Most queries are limited to one user and one
 * address, and several take that address from shared preferences rather than from the caller.
 * Those return an empty list or null until an address is stored there. Time ranges are built by
 * appending a clock time to date strings and tested with BETWEEN, which includes both ends, so a
 * match depends on stored times having the same text layout. Inserts replace any existing row that
 * has the same key.
 */
package com.zalleren.jchealth_aijiu.db.daoManager;

import android.text.TextUtils;

import com.zalleren.jchealth_aijiu.db.DbManager;
import com.zalleren.jchealth_aijiu.db.dao.HeartDataDao;
import com.zalleren.jchealth_aijiu.model.publicmode.HeartData;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.LazyList;
import org.greenrobot.greendao.query.QueryBuilder;

public class HeartDataDaoManager {

    private static final String TAG = "HeartDataDaoManager";

    public static void insertData(HeartData data) {
        // insertOrReplace overwrites a stored row that has the same primary key instead of
        // failing.
        DbManager.getInstance().getDaoSession().getHeartDataDao().insertOrReplace(data);
    }
    public static void insertData(List<HeartData> mHeartDatas) {
        // An empty list returns before the database is touched. The batch is written in one
        // transaction, so if it fails, none of the rows are kept.
        if (mHeartDatas.size() == 0) return;
        DbManager.getInstance().getDaoSession().getHeartDataDao().insertOrReplaceInTx(mHeartDatas);
    }
    /**
     * Covers the whole calendar day of the given date, as queryDayData does.
     */
    public static List<HeartData> queryData(String userId,String mDate) {

        return queryDayData(userId,mDate);
    }
    public static List<HeartData> queryAllData(String userId,String address) {
        // Returns a new empty list rather than null when either argument is empty, so callers can
        // iterate without a null check. The rows are not sorted.
        if(TextUtils.isEmpty(address)||TextUtils.isEmpty(userId))return new ArrayList<>();
        List<HeartData> mHeartDatas = DbManager.getInstance().getDaoSession().getHeartDataDao().queryBuilder()
                .where(HeartDataDao.Properties.UserId.eq(userId),HeartDataDao.Properties.Address.eq(address)).list();
        return mHeartDatas;
    }

    public static List<HeartData> queryAllDataByAddress(String userId){

        List<HeartData> mHeartDatas = new ArrayList<>();
        // The address is read from shared preferences on every call. If that value or the user id
        // is empty, the method returns an empty list without querying.
        String lastAddress = SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS");
        if(TextUtils.isEmpty(lastAddress)||TextUtils.isEmpty(userId))return mHeartDatas;

        mHeartDatas = DbManager.getInstance().getDaoSession().getHeartDataDao().queryBuilder()
                .where(HeartDataDao.Properties.UserId.eq(userId),HeartDataDao.Properties.Address.eq(lastAddress)).list();

        return mHeartDatas;
    }
    /**
     * Returns rows from noon of the start date to noon of the end date, both ends included, oldest
     * first. For example, start day D and end day D+1 give the twenty-four hours from noon on D to
     * noon on D+1.
     */
    public static List<HeartData> queryData(String userId,String mStartDate,String mEndDate) {

        List<HeartData> mHeartDatas = new ArrayList<>();
        String lastAddress = SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS");
        if(TextUtils.isEmpty(mStartDate)||TextUtils.isEmpty(mEndDate)||TextUtils.isEmpty(lastAddress)||TextUtils.isEmpty(userId))return mHeartDatas;

        mHeartDatas = DbManager.getInstance().getDaoSession().getHeartDataDao().queryBuilder()
                .where(HeartDataDao.Properties.UserId.eq(userId),HeartDataDao.Properties.Address.eq(lastAddress), HeartDataDao.Properties.Time.between(mStartDate+" 12:00:00",mEndDate+" 12:00:00"))
                .orderAsc(HeartDataDao.Properties.Time)
                .list();
        return mHeartDatas;
    }
    /**
     * Nothing is guarded against empty arguments. The filter uses Starttime but the sort uses
     * Time, newest first. The upper bound is "23:59:59", so the whole last minute is included.
     */
    public static List<HeartData> queryDayDataOther(String userId,String address,String mDate) {

        List<HeartData> mHeartDatas = new ArrayList<>();

        mHeartDatas = DbManager.getInstance().getDaoSession().getHeartDataDao().queryBuilder()
                .where(HeartDataDao.Properties.UserId.eq(userId),HeartDataDao.Properties.Address.eq(address), HeartDataDao.Properties.Starttime.between(mDate+" 00:00:00",mDate+" 23:59:59"))
                .orderDesc(HeartDataDao.Properties.Time)
                .list();
        return mHeartDatas;
    }
    /**
     * The window runs from midnight of the start date to 23:59:00 of the end date, inclusive, and
     * rows are sorted oldest first.
     */
    public static List<HeartData> queryExerciseData(String userId,String mStartDate,String mEndDate) {

        List<HeartData> mHeartDatas = new ArrayList<>();
        String lastAddress = SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS");
        if(TextUtils.isEmpty(mStartDate)||TextUtils.isEmpty(mEndDate)||TextUtils.isEmpty(lastAddress)||TextUtils.isEmpty(userId))return mHeartDatas;

        mHeartDatas = DbManager.getInstance().getDaoSession().getHeartDataDao().queryBuilder()
                .where(HeartDataDao.Properties.UserId.eq(userId),HeartDataDao.Properties.Address.eq(lastAddress), HeartDataDao.Properties.Time.between(mStartDate+" 00:00:00",mEndDate+" 23:59:00"))
                .orderAsc(HeartDataDao.Properties.Time)
                .list();

        return mHeartDatas;
    }
    /**
     * No time is appended to the bounds, so callers must pass strings that compare correctly
     * against the stored Time text.
     */
    public static List<HeartData> queryGpsData(String userId,String mStartDate,String mEndDate) {

        List<HeartData> mHeartDatas = new ArrayList<>();
        String lastAddress = SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS");
        if(TextUtils.isEmpty(mStartDate)||TextUtils.isEmpty(mEndDate)||TextUtils.isEmpty(userId)||TextUtils.isEmpty(lastAddress))return mHeartDatas;

        mHeartDatas = DbManager.getInstance().getDaoSession().getHeartDataDao().queryBuilder()
                .where(HeartDataDao.Properties.Address.eq(lastAddress),HeartDataDao.Properties.UserId.eq(userId), HeartDataDao.Properties.Time.between(mStartDate,mEndDate))
                .orderAsc(HeartDataDao.Properties.Time)
                .list();

        return mHeartDatas;
    }



    /**
     * Covers one calendar day at the stored address, from midnight to 23:59:59, oldest first.
     * queryData(userId, mDate) delegates here.
     */
    public static List<HeartData> queryDayData(String userId,String mStartDate) {

        List<HeartData> mHeartDatas = new ArrayList<>();
        String lastAddress = SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS");
        if(TextUtils.isEmpty(mStartDate)||TextUtils.isEmpty(lastAddress)||TextUtils.isEmpty(userId))return mHeartDatas;

        mHeartDatas = DbManager.getInstance().getDaoSession().getHeartDataDao().queryBuilder()
                .where(HeartDataDao.Properties.UserId.eq(userId),HeartDataDao.Properties.Address.eq(lastAddress), HeartDataDao.Properties.Time.between(mStartDate+" 00:00:00",mStartDate+" 23:59:59"))
                .orderAsc(HeartDataDao.Properties.Time)
                .list();
        return mHeartDatas;
    }
    /**
     * Unlike the two-argument overload, the address comes from the caller and nothing is checked
     * for emptiness. Starttime is filtered across whole days from the start date to the end date,
     * and rows are sorted newest Time first.
     */
    public static List<HeartData> queryDayData(String userId,String address,String mStartDate,String mEndDate) {

        List<HeartData> mHeartDatas = new ArrayList<>();

        mHeartDatas = DbManager.getInstance().getDaoSession().getHeartDataDao().queryBuilder()
                .where(HeartDataDao.Properties.UserId.eq(userId),HeartDataDao.Properties.Address.eq(address), HeartDataDao.Properties.Starttime.between(mStartDate+" 00:00:00",mEndDate+" 23:59:59"))
                .orderDesc(HeartDataDao.Properties.Time)
                .list();
        return mHeartDatas;
    }
    /**
     * Uses the same whole-day bounds as queryDayData, but stretched from the start date to the end
     * date, oldest first.
     */
    public static List<HeartData> queryYearData(String userId,String mStartDate,String mEndDate) {

        List<HeartData> mHeartDatas = new ArrayList<>();
        String lastAddress = SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS");
        if(TextUtils.isEmpty(mStartDate)||TextUtils.isEmpty(mEndDate)||TextUtils.isEmpty(lastAddress)||TextUtils.isEmpty(userId))return mHeartDatas;

        mHeartDatas = DbManager.getInstance().getDaoSession().getHeartDataDao().queryBuilder()
                .where(HeartDataDao.Properties.UserId.eq(userId),HeartDataDao.Properties.Address.eq(lastAddress), HeartDataDao.Properties.Time.between(mStartDate+" 00:00:00",mEndDate+" 23:59:59"))
                .orderAsc(HeartDataDao.Properties.Time)
                .list();
        return mHeartDatas;
    }
    /**
     * Returns null when either argument is empty or when no row matches.
     */
    public static HeartData getLastHeartData(String userId,String address) {
        QueryBuilder<HeartData> qb = DbManager.getInstance().getDaoSession().getHeartDataDao().queryBuilder();
        if(TextUtils.isEmpty(address)||TextUtils.isEmpty(userId))return null;
        // The lazy list loads only the rows it is asked for. Rows are sorted newest Time first,
        // so get(0) is the latest row.
        LazyList<HeartData> listLazy = qb.where(HeartDataDao.Properties.UserId.eq(userId),HeartDataDao.Properties.Address.eq(address)).orderDesc(HeartDataDao.Properties.Time).listLazy();
        HeartData mAllDatas;
        if(listLazy.size()==0){

            mAllDatas = null;
        }else {

            mAllDatas = listLazy.get(0);
        }
        // Closing the lazy list releases the cursor it holds. The entity already read from it
        // stays usable after the close.
        listLazy.close();
        return mAllDatas;
    }

    public static String getLastStaticHeartDataTime(String userId){
        QueryBuilder<HeartData> qb = DbManager.getInstance().getDaoSession().getHeartDataDao().queryBuilder();
        String address = SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS");
        if(TextUtils.isEmpty(address)||TextUtils.isEmpty(userId))return null;
        String lastTime = null;
        // Only rows with Mode 0 count. The Time of the newest of them is returned, or null when
        // none exist or the stored address or user id is empty.
        List<HeartData> list = qb.where(HeartDataDao.Properties.UserId.eq(userId),HeartDataDao.Properties.Address.eq(address),HeartDataDao.Properties.Mode.eq(0)).orderDesc(HeartDataDao.Properties.Time).list();
        if(list.size()!=0){
            HeartData heartData = list.get(0);
            lastTime = heartData.getTime();
        }
        return lastTime;

    }
    public static String getLastDymicHeartDataTime(String userId){
        QueryBuilder<HeartData> qb = DbManager.getInstance().getDaoSession().getHeartDataDao().queryBuilder();
        String address = SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS");
        if(TextUtils.isEmpty(address)||TextUtils.isEmpty(userId))return null;
        // Uses the same filter as the method above, but with Mode 1, newest Time first.
        List<HeartData> list = qb.where(HeartDataDao.Properties.UserId.eq(userId),HeartDataDao.Properties.Address.eq(address),HeartDataDao.Properties.Mode.eq(1)).orderDesc(HeartDataDao.Properties.Time).list();
        int size = list.size();
        if(size==0) return null;
        // the newest record tells which entry to use; clamp it to the list
        int indexInArray = list.get(0).getIndexInArray();
        // Example: with five matching rows and a newest row whose IndexInArray is 7, the index
        // becomes 4, which is the oldest row. An IndexInArray of 2 picks the third newest row.
        if(indexInArray>=size){
            indexInArray = size-1;
        }
        return list.get(indexInArray).getTime()+"";
    }


    public static void deleteAll()
    {
       // Removes every HeartData row for all users and addresses.
       DbManager.getInstance().getDaoSession().getHeartDataDao().deleteAll();
    }
}
