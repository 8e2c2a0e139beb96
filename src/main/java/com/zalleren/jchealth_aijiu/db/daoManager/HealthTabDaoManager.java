/*
 * Persists HealthTab rows per user through greenDAO, with single and batch insert-or-replace and
 * update, plus two reads gated on a stored boolean preference flag: one returns only rows with
 * Isshow true, the other all of a user's rows.
 */
package com.zalleren.jchealth_aijiu.db.daoManager;

import android.util.Log;

import com.zalleren.jchealth_aijiu.db.DbManager;
import com.zalleren.jchealth_aijiu.db.dao.HealthTabDao;
import com.zalleren.jchealth_aijiu.model.publicmode.HealthTab;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *健康数据页面顶部tab的操作管理类
 */
public class HealthTabDaoManager {

    public static void insertData(List<HealthTab> healthTabs) {

        // The batch runs in one transaction, replacing rows that share a primary key.
        DbManager.getInstance().getDaoSession().getHealthTabDao().insertOrReplaceInTx(healthTabs);
    }


    public static void insertData(HealthTab healthTab) {

        DbManager.getInstance().getDaoSession().getHealthTabDao().insertOrReplace(healthTab);
    }


    /**
     * update writes by primary key and inserts nothing; a fixed marker string is written to the
     * error log on each call.
     */
    public static void updateHealthTab(HealthTab healthTab) {
        Log.e("healthTabs","ssssssssssssssss");

        DbManager.getInstance().getDaoSession().getHealthTabDao().update(healthTab);
    }

    public static void updateHealthTablist(List<HealthTab> healthTab) {


        // All updates go through one transaction, so a failure leaves none of them applied.
        DbManager.getInstance().getDaoSession().getHealthTabDao().updateInTx(healthTab);
    }


    /**
     * An empty list comes back while the flag is false; otherwise only this user's rows with
     * Isshow true, in no set order.
     */
    public static List<HealthTab> queryAllData(String userId) {
        if (!SharedPreferenceUtils.getSpBoolean("zallelin_jchealth_aijiu_app_newapp_1234567jstyle_jchealth_is_loginging")) {
            return new ArrayList<>();
        }
        return DbManager.getInstance().getDaoSession().getHealthTabDao().queryBuilder().where(HealthTabDao.Properties.UserId.eq(userId),HealthTabDao.Properties.Isshow.eq(true))
                .list();
    }

    /**
     * Same gate as queryAllData, but without the Isshow filter, so hidden rows are included.
     */
    public static List<HealthTab> queryAllDataer(String userId) {
        if (!SharedPreferenceUtils.getSpBoolean("zallelin_jchealth_aijiu_app_newapp_1234567jstyle_jchealth_is_loginging")) {
            return new ArrayList<>();
        }
        return DbManager.getInstance().getDaoSession().getHealthTabDao().queryBuilder().where(HealthTabDao.Properties.UserId.eq(userId))
                .list();
    }

    public static void deleteAll() {
        // Clears the rows of all users.
        DbManager.getInstance().getDaoSession().getHealthTabDao().deleteAll();
    }

}
