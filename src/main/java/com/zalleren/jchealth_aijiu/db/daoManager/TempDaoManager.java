/*
 * Saves and reads temperature records (Temp) through the greenDAO session from DbManager. Queries
 * match user id and device address and filter the Starttime column to whole days, but they sort by
 * Time or by Starttime, newest first. Among the queries, only queryAllData checks its inputs for
 * empty, and two of them log through Log.e.
 */
package com.zalleren.jchealth_aijiu.db.daoManager;

import android.text.TextUtils;
import android.util.Log;

import com.zalleren.jchealth_aijiu.db.DbManager;
import com.zalleren.jchealth_aijiu.db.dao.TempDao;
import com.zalleren.jchealth_aijiu.model.ecg_stick_1791.Temp;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class TempDaoManager {
    public static void insertData(final Temp list) {
        DbManager.getInstance().getDaoSession().getTempDao().insertOrReplace(list);
    }

    public static void insertListData(final List<Temp> list) {
        // An empty list returns before touching the database, while a null list throws
        // NullPointerException at this check.
        if (list.size() == 0) {
            return;
        }
        DbManager.getInstance().getDaoSession().getTempDao().insertOrReplaceInTx(list);
    }

    public static List<Temp> queryDayData(String userId, String macAddress, String startTime, String endTime) {
        List<Temp> mTempList = new ArrayList<>();
        // The query result replaces the list created above. Rows are filtered on Starttime, from
        // the first second of startTime to the last second of endTime, but ordered by Time with
        // the newest first.
        mTempList = DbManager.getInstance().getDaoSession().getTempDao().queryBuilder().where(TempDao.Properties.UserId.eq(userId)
                , TempDao.Properties.Address.eq(macAddress)
                , TempDao.Properties.Starttime.between(startTime + " 00:00:00", endTime + " 23:59:59")).orderDesc(TempDao.Properties.Time).list();
        // Every call logs the inputs and the row count at error level.
        Log.e("queryDayData", userId + "***" + macAddress + "***" + startTime + "***" + endTime + "***" + mTempList.size());
        return mTempList;
    }

    //查气候信息
    public static List<Temp> queryDayDataOther(String userId, String macAddress, String starTime) {
        Log.e("adada", starTime);
        List<Temp> mTempList = new ArrayList<>();
        // The filter covers one day on Starttime, with the newest Time first.
        mTempList = DbManager.getInstance().getDaoSession().getTempDao().queryBuilder()
                .where(TempDao.Properties.UserId.eq(userId),
                        TempDao.Properties.Address.eq(macAddress),
                        TempDao.Properties.Starttime.between(starTime + " 00:00:00", starTime + " 23:59:59"))
                .orderDesc(TempDao.Properties.Time).list();

        return mTempList;
    }

    public static Temp findthisdata(String userId, String macAddress, String starTime) {
        QueryBuilder<Temp> queryBuilder = DbManager.getInstance().getDaoSession().getTempDao().queryBuilder();

        // Each where call adds to the same builder, so the second call repeats the conditions
        // already present. The first list() returns null when nothing matches; otherwise index 0
        // is the row with the latest Starttime that day.
        return queryBuilder.where(TempDao.Properties.UserId.eq(userId),
                TempDao.Properties.Address.eq(macAddress),
                TempDao.Properties.Starttime.between(starTime + " 00:00:00", starTime + " 23:59:59"),
                TempDao.Properties.UserId.eq(userId)).orderDesc(TempDao.Properties.Starttime).list().size() == 0 ?
                null : queryBuilder.where(TempDao.Properties.UserId.eq(userId),
                TempDao.Properties.Address.eq(macAddress),
                TempDao.Properties.Starttime.between(starTime + " 00:00:00", starTime + " 23:59:59"),
                TempDao.Properties.UserId.eq(userId)).orderDesc(TempDao.Properties.Starttime)
                .orderDesc(TempDao.Properties.Starttime).list().get(0);
    }

    public static List<Temp> queryAllData(String userId) {
        List<Temp> mTempList = new ArrayList<>();
        // The address comes from the saved preference, and an empty address or user returns the
        // empty list.
        String address = SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS");
        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(userId)) {

            return mTempList;
        }
        return DbManager.getInstance().getDaoSession().getTempDao().queryBuilder()
                .where(TempDao.Properties.UserId.eq(userId),
                        TempDao.Properties.Address.eq(address))
                .orderDesc(TempDao.Properties.Time)
                .list();
    }

    public static void deleteAll() {
        // Removes every Temp row, whatever the user or device.
        DbManager.getInstance().getDaoSession().getTempDao().deleteAll();
    }


}
