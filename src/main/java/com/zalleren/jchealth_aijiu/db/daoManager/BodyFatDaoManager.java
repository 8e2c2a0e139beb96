/*
 * Stores body-fat records in bulk and reads back one user's records for a single day, limited to
 * the device address saved in shared preferences and sorted newest first.
 */
package com.zalleren.jchealth_aijiu.db.daoManager;

import android.text.TextUtils;

import com.zalleren.jchealth_aijiu.db.DbManager;
import com.zalleren.jchealth_aijiu.db.dao.BodyFatDataDao;
import com.zalleren.jchealth_aijiu.model.publicmode.BodyFatData;
import com.zalleren.jchealth_aijiu.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *体脂称用户资料的操作管理类
 */
public class BodyFatDaoManager {

    public static void insertData(List<BodyFatData> bodyFatDatas) {

        // The list is written in one transaction, and rows sharing a primary key are replaced
        // rather than duplicated.
        DbManager.getInstance().getDaoSession().getBodyFatDataDao().insertOrReplaceInTx(bodyFatDatas);
    }

    /**
     * Both the date and the stored address must be non-empty or an empty list comes back; the day
     * range is text, so a date d matches Date values from d + " 00:00:00" through d + " 23:59:59"
     * inclusive, which only works if Date is stored in that same text format.
     */
    public static List<BodyFatData> queryData(String date, String userId) {
        List<BodyFatData> bodyFatDatas = new ArrayList<>();
        String address = SharedPreferenceUtils.getSpString("zallelin_jchealth_aijiu_app_newapp_1234567ADDRESS");
        if (TextUtils.isEmpty(date) || TextUtils.isEmpty(address)) {
            return bodyFatDatas;
        }
        return DbManager.getInstance().getDaoSession().getBodyFatDataDao().queryBuilder().where(
                BodyFatDataDao.Properties.UserId.eq(userId), BodyFatDataDao.Properties.Address.eq(address),
                BodyFatDataDao.Properties.Date.between(date+" 00:00:00", date+" 23:59:59")).orderDesc(BodyFatDataDao.Properties.Date)
                .list();
    }
}
