/*
 * Static helpers over the HxUser table, reached through the DbManager greenDAO session: plain
 * insert, update by key, lookup by Userid and a full wipe.
 */
package com.zalleren.jchealth_aijiu.db.daoManager.watch_for_the_elderly_2032;

import com.zalleren.jchealth_aijiu.db.DbManager;
import com.zalleren.jchealth_aijiu.db.dao.HxUserDao;
import com.zalleren.jchealth_aijiu.model.watch_for_the_elderly_2032.HxUser;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class HxUserInfoDaoManager {
    /**
     * Plain insert, so a row that already has the same key makes greenDAO fail rather than replace
     * it.
     */
    public static void insertUser(HxUser data) {
        DbManager.getInstance().getDaoSession().getHxUserDao().insert(data);
    }

    public static void updateUser(HxUser data) {
        DbManager.getInstance().getDaoSession().getHxUserDao().update(data);
    }

    /**
     * Returns every row whose Userid equals userId, or an empty list when none match, so callers
     * pick an entry themselves.
     */
    public static List<HxUser> getUser(String userId) {
        QueryBuilder<HxUser> builder = DbManager.getInstance().getDaoSession().getHxUserDao().queryBuilder();
        builder.where(HxUserDao.Properties.Userid.eq(userId));
        return builder.list();
    }

    public static void deleteAll(){
        DbManager.getInstance().getDaoSession().getHxUserDao().deleteAll();
    }

}
