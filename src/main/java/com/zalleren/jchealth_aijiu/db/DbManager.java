/*
 * Opens the greenDAO session on health.db once, when init is called, and gives that one session to
 * every caller. getInstance returns null until init has run.
 */
package com.zalleren.jchealth_aijiu.db;

import android.app.Application;

import com.zalleren.jchealth_aijiu.db.dao.DaoMaster;
import com.zalleren.jchealth_aijiu.db.dao.DaoSession;

/**
 * 数据库管理类：在 Application 中初始化，各 DaoManager 通过 getDaoSession() 取得 DAO
 */
public class DbManager {
    private static final String DB_NAME = "health.db";//数据库名称
    private static DbManager mDbManager;
    private final DaoSession mDaoSession;

    private DbManager(Application application) {
        // DevOpenHelper: 数据库版本升级时删除所有表并重建
        mDaoSession = DaoMaster.newDevSession(application, DB_NAME);
    }

    /**
     * 打开数据库，需在使用任何 DaoManager 之前调用
     */
    public static void init(Application application) {
        mDbManager = new DbManager(application);
    }

    public static DbManager getInstance() {
        return mDbManager;
    }

    /**
     * The same session goes to every caller, so all DAOs share its identity scope and cache.
     */
    public DaoSession getDaoSession() {
        return mDaoSession;
    }
}
