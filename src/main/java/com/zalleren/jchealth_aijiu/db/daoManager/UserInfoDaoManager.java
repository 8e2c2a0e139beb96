/*
 * Wraps the greenDAO UserInfoDao from the shared DbManager session in static helpers to store,
 * update, look up and clear UserInfo rows. Single-user lookups use unique(), which gives null on
 * no match and expects at most one row per phone or user id.
 */
package com.zalleren.jchealth_aijiu.db.daoManager;

import android.text.TextUtils;

import com.zalleren.jchealth_aijiu.db.DbManager;
import com.zalleren.jchealth_aijiu.db.dao.UserInfoDao;
import com.zalleren.jchealth_aijiu.model.publicmode.UserInfo;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class UserInfoDaoManager {
    private static final String TAG = "UserInfoDaoManager";

    /**
     * 将User插入数据库
     *
     * @param userInfo
     */
    public static void insertUser(UserInfo userInfo) {
        // Replaces any stored row with the same primary key.
        DbManager.getInstance().getDaoSession().getUserInfoDao().insertOrReplace(userInfo);
    }

    /**
     * 更新User信息
     */
    public static void updateUser(UserInfo user) {
        // update matches on the primary key, so the user must already be stored.
        DbManager.getInstance().getDaoSession().getUserInfoDao().update(user);
    }

    /**
     * 根据phone获取User
     *
     * @return
     */
    public static UserInfo getUser(String phone) {
        QueryBuilder<UserInfo> qb = DbManager.getInstance().getDaoSession().getUserInfoDao().queryBuilder();
        qb.where(UserInfoDao.Properties.Phone.eq(phone));
        // The result of this list call is discarded; unique() below runs the query again.
        qb.list();
        // unique() returns null when nothing matches and throws if more than one row has this
        // phone.
        UserInfo user = qb.unique();
        return user;
    }

    /**
     * 根据Uid获取User
     *
     * @return
     */
    public static UserInfo getUserByUid(String userId) {
        // An empty or null userId returns null without touching the database.
        if (TextUtils.isEmpty(userId))
            return null;
        QueryBuilder<UserInfo> qb = DbManager.getInstance().getDaoSession().getUserInfoDao().queryBuilder();
        qb.where(UserInfoDao.Properties.UserId.eq(userId));
        return qb.unique();
    }

    /**
     * 获取所有user
     *
     * @return
     */
    public static List<UserInfo> getUser() {
        // Returns every stored user, unfiltered and in no requested order.
        return DbManager.getInstance().getDaoSession().getUserInfoDao().queryBuilder().list();
    }

    /**
     * 删库
     */
    public static void deleteAll() {
        // Clears the whole UserInfo table.
        DbManager.getInstance().getDaoSession().getUserInfoDao().deleteAll();
    }
}
