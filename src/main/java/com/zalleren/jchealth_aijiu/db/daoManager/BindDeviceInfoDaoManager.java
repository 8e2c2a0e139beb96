/*
 * Wraps greenDAO access to bound-device rows held by the session from DbManager, through static
 * insert, update, query and delete calls that each fetch the DAO anew, so the class keeps no state
 * of its own. Reads are scoped by user id, and three of them are further narrowed to a Devicetype
 * of 0, 1 or 2. The list reads return an empty list without touching the database when a stored
 * boolean preference flag is false.
 */
package com.zalleren.jchealth_aijiu.db.daoManager;

import android.text.TextUtils;
import android.util.Log;

import com.zalleren.jchealth_aijiu.db.DbManager;
import com.zalleren.jchealth_aijiu.db.dao.BindDeviceInfoDao;
import com.zalleren.jchealth_aijiu.model.publicmode.BindDeviceInfo;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/*
 *设备绑定信息
 */
public class BindDeviceInfoDaoManager {


    /**
     * insertOrReplace overwrites any row that shares the entity's primary key, so storing the same
     * device again does not add a duplicate row.
     */
    public static void insertData(BindDeviceInfo bindDeviceInfo) {
        DbManager.getInstance().getDaoSession().getBindDeviceInfoDao().insertOrReplace(bindDeviceInfo);

    }


    /**
     * The whole list is written inside one transaction, so a failure partway rolls back and leaves
     * none of it stored.
     */
    public static void insertListData(List<BindDeviceInfo> bindDeviceInfos) {
        DbManager.getInstance().getDaoSession().getBindDeviceInfoDao().insertOrReplaceInTx(bindDeviceInfos);

    }

    /**
     * update matches by primary key and never inserts, so an entity that was never stored is not
     * added here.
     */
    public static void updateData(BindDeviceInfo bindDeviceInfo) {

        DbManager.getInstance().getDaoSession().getBindDeviceInfoDao().update(bindDeviceInfo);
    }


    public static void updateDatalist(List<BindDeviceInfo> bindDeviceInfos) {

        DbManager.getInstance().getDaoSession().getBindDeviceInfoDao().updateInTx(bindDeviceInfos);
    }

    /**
     * The preference check runs first, so while the flag is false callers get a fresh empty list
     * even if rows exist for userId.
     */
    public static List<BindDeviceInfo> queryAllData(String userId) {
        if (!SharedPreferenceUtils.getSpBoolean("zallelin_jchealth_aijiu_app_newapp_1234567jstyle_jchealth_is_loginging")) {
            return new ArrayList<>();
        }
        return DbManager.getInstance().getDaoSession().getBindDeviceInfoDao().queryBuilder().where(
                BindDeviceInfoDao.Properties.UserId.eq(userId))
                .list();
    }

    /**
     * Same gate as queryAllData, narrowed to Devicetype 0; queryAllDataNotble and
     * queryAllDataNotbleyitiji differ only in using 1 and 2.
     */
    public static List<BindDeviceInfo> queryAllDataforble(String userId) {
        if (!SharedPreferenceUtils.getSpBoolean("zallelin_jchealth_aijiu_app_newapp_1234567jstyle_jchealth_is_loginging")) {
            return new ArrayList<>();
        }
        return DbManager.getInstance().getDaoSession().getBindDeviceInfoDao().queryBuilder().where(
                BindDeviceInfoDao.Properties.UserId.eq(userId), BindDeviceInfoDao.Properties.Devicetype.eq(0))
                .list();
    }

    public static List<BindDeviceInfo> queryAllDataNotble(String userId) {
        if (!SharedPreferenceUtils.getSpBoolean("zallelin_jchealth_aijiu_app_newapp_1234567jstyle_jchealth_is_loginging")) {
            return new ArrayList<>();
        }
        return DbManager.getInstance().getDaoSession().getBindDeviceInfoDao().queryBuilder().where(
                BindDeviceInfoDao.Properties.UserId.eq(userId), BindDeviceInfoDao.Properties.Devicetype.eq(1))
                .list();
    }

    public static List<BindDeviceInfo> queryAllDataNotbleyitiji(String userId) {
        if (!SharedPreferenceUtils.getSpBoolean("zallelin_jchealth_aijiu_app_newapp_1234567jstyle_jchealth_is_loginging")) {
            return new ArrayList<>();
        }
        return DbManager.getInstance().getDaoSession().getBindDeviceInfoDao().queryBuilder().where(
                BindDeviceInfoDao.Properties.UserId.eq(userId), BindDeviceInfoDao.Properties.Devicetype.eq(2))
                .list();
    }

    /**
     * An empty or null macAddress returns null before any query; otherwise unique() returns null
     * when no row matches both user and MAC, and greenDAO throws if more than one does.
     */
    public static BindDeviceInfo queryData(String  macAddress, String userId) {
        if (TextUtils.isEmpty(macAddress)){
            return null;
        }
        return DbManager.getInstance().getDaoSession().getBindDeviceInfoDao().queryBuilder().where(
                BindDeviceInfoDao.Properties.UserId.eq(userId), BindDeviceInfoDao.Properties.MacAddress.eq(macAddress))
                .unique();
    }

    /**
     * Clears the whole table for every user, not only the current one.
     */
    public static void deleteAll() {
        DbManager.getInstance().getDaoSession().getBindDeviceInfoDao().deleteAll();
    }

    /**
     * The address is passed as the primary key, so only the row whose key equals it is removed;
     * the value is also written to the error log.
     */
    public static void deleteDeviceInfo(String address) {
        Log.e("deleteDeviceInfo",address);
        DbManager.getInstance().getDaoSession().getBindDeviceInfoDao().deleteByKey(address);
    }
    /**
     * delete removes the row by the key of the given entity, not by its other fields.
     */
    public static void deleteDevice2032(BindDeviceInfo info) {
        DbManager.getInstance().getDaoSession().getBindDeviceInfoDao().delete(info);
    }
}
