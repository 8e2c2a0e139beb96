/*
 * Builds the whole database schema and hands out DaoSessions for the registered DAO classes.
 * createAllTables and dropAllTables call each DAO's static table method in a fixed sequence.
 * OpenHelper runs createAllTables when a database is first created at SCHEMA_VERSION, while
 * DevOpenHelper drops and recreates everything on upgrade. A DaoMaster built on an open Database
 * registers one config per DAO, and each session it creates shares that database and config map.
 */
package com.zalleren.jchealth_aijiu.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both open helpers as the database version. Raising it makes Android call onUpgrade
     * on existing databases, which with DevOpenHelper erases every stored row.
     */
    public static final int SCHEMA_VERSION = 43;

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each DAO registered in the constructor needs a matching line here and in dropAllTables,
        // or its table is never created or removed.
        HistoryDataDao.createTable(db, ifNotExists);
        TempDao.createTable(db, ifNotExists);
        BindDeviceInfoDao.createTable(db, ifNotExists);
        BodyFatDataDao.createTable(db, ifNotExists);
        GpsDataDao.createTable(db, ifNotExists);
        HealthDataDao.createTable(db, ifNotExists);
        HealthTabDao.createTable(db, ifNotExists);
        HeartDataDao.createTable(db, ifNotExists);
        NotifyDataDao.createTable(db, ifNotExists);
        PathRecordDao.createTable(db, ifNotExists);
        SleepDataDao.createTable(db, ifNotExists);
        Spo2DataDao.createTable(db, ifNotExists);
        StepDataDao.createTable(db, ifNotExists);
        StepDetailDataDao.createTable(db, ifNotExists);
        TemperatureHistoryDataDao.createTable(db, ifNotExists);
        UserAddressDao.createTable(db, ifNotExists);
        UserInfoDao.createTable(db, ifNotExists);
        HxUserDao.createTable(db, ifNotExists);

    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        HistoryDataDao.dropTable(db, ifExists);
        TempDao.dropTable(db, ifExists);
        BindDeviceInfoDao.dropTable(db, ifExists);
        BodyFatDataDao.dropTable(db, ifExists);
        GpsDataDao.dropTable(db, ifExists);
        HealthDataDao.dropTable(db, ifExists);
        HealthTabDao.dropTable(db, ifExists);
        HeartDataDao.dropTable(db, ifExists);
        NotifyDataDao.dropTable(db, ifExists);
        PathRecordDao.dropTable(db, ifExists);
        SleepDataDao.dropTable(db, ifExists);
        Spo2DataDao.dropTable(db, ifExists);
        StepDataDao.dropTable(db, ifExists);
        StepDetailDataDao.dropTable(db, ifExists);
        TemperatureHistoryDataDao.dropTable(db, ifExists);
        UserAddressDao.dropTable(db, ifExists);
        UserInfoDao.dropTable(db, ifExists);
        HxUserDao.dropTable(db, ifExists);

    }

    /**
     * Abstract because it provides no onUpgrade, so a subclass decides how to migrate from older
     * schema versions.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passing false is enough here because onCreate runs on a database that has no schema
            // yet; if a table already existed, its CREATE would fail.
            createAllTables(db, false);
        }
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Opening the database runs onCreate, or the dropping onUpgrade, as the stored version
        // requires.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the raw Android database in greenDAO's Database interface, so both constructors
        // share one path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // Each registerDaoClass call adds a DaoConfig to daoConfigMap, and sessions receive only
        // the configs registered here.
        super(db, SCHEMA_VERSION);
        registerDaoClass(HistoryDataDao.class);
        registerDaoClass(TempDao.class);
        registerDaoClass(BindDeviceInfoDao.class);
        registerDaoClass(BodyFatDataDao.class);
        registerDaoClass(GpsDataDao.class);
        registerDaoClass(HealthDataDao.class);
        registerDaoClass(HealthTabDao.class);
        registerDaoClass(HeartDataDao.class);
        registerDaoClass(NotifyDataDao.class);
        registerDaoClass(PathRecordDao.class);
        registerDaoClass(SleepDataDao.class);
        registerDaoClass(Spo2DataDao.class);
        registerDaoClass(StepDataDao.class);
        registerDaoClass(StepDetailDataDao.class);
        registerDaoClass(TemperatureHistoryDataDao.class);
        registerDaoClass(UserAddressDao.class);
        registerDaoClass(UserInfoDao.class);
        registerDaoClass(HxUserDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope keeps one entity instance per key for the life of the session, so repeated
        // loads of the same date return the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} and drops all tables on upgrade.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // With ifExists true, a table missing from the old schema does not abort the drop.
            // onCreate then rebuilds every table at SCHEMA_VERSION, all of them empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
