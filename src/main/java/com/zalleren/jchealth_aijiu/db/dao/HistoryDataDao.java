/*
 * Maps HistoryData objects to rows of the SQLite table HISTORY_DATA through greenDAO, whose
 * AbstractDao base calls the hooks overridden here when it inserts, loads, updates or deletes. On
 * write, bindValues copies the entity's nineteen fields into a prepared statement, turning each
 * list field into TEXT through its own converter instance. On read, readEntity and readKey pull
 * the same fields back out of a cursor by position. Every step relies on one shared column order:
 * the Properties ordinals, the CREATE TABLE column list, the 1-based bind indexes (ordinal plus
 * one) and the cursor offsets (offset plus ordinal) must all agree. The TIME string is the primary
 * key, so key handling returns it instead of a SQLite row id.
 */
package com.zalleren.jchealth_aijiu.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalleren.jchealth_aijiu.model.ecg_stick_1791.Data;
import com.zalleren.jchealth_aijiu.model.ecg_stick_1791.Data_Converter;
import com.zalleren.jchealth_aijiu.model.ecg_stick_1791.Data_byte;
import com.zalleren.jchealth_aijiu.model.ecg_stick_1791.Data_intger;
import com.zalleren.jchealth_aijiu.model.ecg_stick_1791.Datalink_intger;
import com.zalleren.jchealth_aijiu.model.ecg_stick_1791.HistoryData;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type is String, matching the TEXT primary key column TIME.
 */
public class HistoryDataDao extends AbstractDao<HistoryData, String> {

    /**
     * The same table name is also written out literally in the createTable and dropTable SQL, so
     * renaming the table means changing all three.
     */
    public static final String TABLENAME = "HISTORY_DATA";
    /**
     * Each list column has its own converter, and bindValues and both readEntity methods use that
     * same instance in both directions: a value written by convertToDatabaseValue is read back by
     * the matching convertToEntityProperty. The ecg and ppg lists share a type but get separate
     * Data_intger instances.
     */
    private final Data_intger ecgDataConverter = new Data_intger();
    private final Data_byte ecgbyteDataConverter = new Data_byte();
    private final Data_intger ppgDataConverter = new Data_intger();
    private final Data_Converter heartDataConverter = new Data_Converter();
    private final Data_Converter breathingConverter = new Data_Converter();
    /**
     * The error field is a LinkedList<Integer>, so its converter is a Datalink_intger rather than
     * the Data_intger used for the ecg and ppg lists.
     */
    private final Datalink_intger errorConverter = new Datalink_intger();

    /**
     * The first Property argument is the ordinal. It is both the cursor offset used in readEntity
     * and one less than the bind index in bindValues, so reordering or inserting a property means
     * updating all of those together with createTable.
     */
    public static class Properties {
        public final static Property IsHistory = new Property(0, boolean.class, "isHistory", false, "IS_HISTORY");
        public final static Property MaxHeart = new Property(1, int.class, "maxHeart", false, "MAX_HEART");
        public final static Property MinHeart = new Property(2, int.class, "minHeart", false, "MIN_HEART");
        public final static Property AvgHeart = new Property(3, int.class, "avgHeart", false, "AVG_HEART");
        /**
         * This is the only property whose primary-key flag (fourth argument) is true. It maps to
         * TIME, which getKey, hasKey and readKey all use.
         */
        public final static Property Time = new Property(4, String.class, "time", true, "TIME");
        public final static Property StartTime = new Property(5, String.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(6, String.class, "endTime", false, "END_TIME");
        public final static Property Address = new Property(7, String.class, "address", false, "ADDRESS");
        public final static Property UserId = new Property(8, String.class, "userId", false, "USER_ID");
        public final static Property Jingsheng = new Property(9, long.class, "jingsheng", false, "JINGSHENG");
        public final static Property Shengtipibei = new Property(10, long.class, "shengtipibei", false, "SHENGTIPIBEI");
        public final static Property Xingfeng = new Property(11, float.class, "xingfeng", false, "XINGFENG");
        public final static Property Bianyi = new Property(12, long.class, "bianyi", false, "BIANYI");
        public final static Property EcgData = new Property(13, String.class, "ecgData", false, "ECG_DATA");
        public final static Property EcgbyteData = new Property(14, String.class, "ecgbyteData", false, "ECGBYTE_DATA");
        public final static Property PpgData = new Property(15, String.class, "ppgData", false, "PPG_DATA");
        public final static Property HeartData = new Property(16, String.class, "heartData", false, "HEART_DATA");
        public final static Property Breathing = new Property(17, String.class, "breathing", false, "BREATHING");
        public final static Property Error = new Property(18, String.class, "error", false, "ERROR");
    }


    /**
     * The two constructors differ only in whether a DaoSession is passed on to AbstractDao.
     */
    public HistoryDataDao(DaoConfig config) {
        super(config);
    }

    public HistoryDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must match the Properties ordinals noted at the end of each line.
        // Booleans are stored as INTEGER 0 or 1, the float as REAL, and the six list fields as
        // converter-produced TEXT. The NOT NULL numeric columns always receive a value because
        // bindValues binds primitives unconditionally.
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_DATA\" (" +
                "\"IS_HISTORY\" INTEGER NOT NULL ," + // 0: isHistory
                "\"MAX_HEART\" INTEGER NOT NULL ," + // 1: maxHeart
                "\"MIN_HEART\" INTEGER NOT NULL ," + // 2: minHeart
                "\"AVG_HEART\" INTEGER NOT NULL ," + // 3: avgHeart
                "\"TIME\" TEXT PRIMARY KEY NOT NULL ," + // 4: time
                "\"START_TIME\" TEXT," + // 5: startTime
                "\"END_TIME\" TEXT," + // 6: endTime
                "\"ADDRESS\" TEXT," + // 7: address
                "\"USER_ID\" TEXT," + // 8: userId
                "\"JINGSHENG\" INTEGER NOT NULL ," + // 9: jingsheng
                "\"SHENGTIPIBEI\" INTEGER NOT NULL ," + // 10: shengtipibei
                "\"XINGFENG\" REAL NOT NULL ," + // 11: xingfeng
                "\"BIANYI\" INTEGER NOT NULL ," + // 12: bianyi
                "\"ECG_DATA\" TEXT," + // 13: ecgData
                "\"ECGBYTE_DATA\" TEXT," + // 14: ecgbyteData
                "\"PPG_DATA\" TEXT," + // 15: ppgData
                "\"HEART_DATA\" TEXT," + // 16: heartData
                "\"BREATHING\" TEXT," + // 17: breathing
                "\"ERROR\" TEXT);"); // 18: error
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false and the table is missing, SQLite reports an error from execSQL
        // instead of silently doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HistoryData entity) {
        // The statement is reused across entities, and null fields are skipped below. Clearing
        // first makes each skipped index NULL; without it, a skipped index would keep the previous
        // entity's value.
        stmt.clearBindings();
        // Bind indexes are 1-based, so ordinal 0 goes to index 1. True is stored as 1 and false as
        // 0, which readEntity turns back into a boolean with getShort != 0.
        stmt.bindLong(1, entity.getIsHistory() ? 1L : 0L);
        stmt.bindLong(2, entity.getMaxHeart());
        stmt.bindLong(3, entity.getMinHeart());
        stmt.bindLong(4, entity.getAvgHeart());

        // When time is null nothing is bound, leaving TIME NULL, which the NOT NULL primary key
        // column rejects on insert.
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(5, time);
        }

        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(6, startTime);
        }

        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(7, endTime);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(8, address);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(9, userId);
        }
        stmt.bindLong(10, entity.getJingsheng());
        stmt.bindLong(11, entity.getShengtipibei());
        // xingfeng is a float widened to double for the REAL column and narrowed again by getFloat
        // on read, so it round-trips at float precision.
        stmt.bindDouble(12, entity.getXingfeng());
        stmt.bindLong(13, entity.getBianyi());

        // Each list field is stored as one string. A null list leaves the column NULL, which
        // readEntity maps back to null without calling a converter. An empty list is not null, so
        // it is still converted and stored.
        List<Integer> ecgData = entity.getEcgData();
        if (ecgData != null) {
            stmt.bindString(14, ecgDataConverter.convertToDatabaseValue(ecgData));
        }

        List<Byte> ecgbyteData = entity.getEcgbyteData();
        if (ecgbyteData != null) {
            stmt.bindString(15, ecgbyteDataConverter.convertToDatabaseValue(ecgbyteData));
        }

        List<Integer> ppgData = entity.getPpgData();
        if (ppgData != null) {
            stmt.bindString(16, ppgDataConverter.convertToDatabaseValue(ppgData));
        }

        List<Data> heartData = entity.getHeartData();
        if (heartData != null) {
            stmt.bindString(17, heartDataConverter.convertToDatabaseValue(heartData));
        }

        List<Data> breathing = entity.getBreathing();
        if (breathing != null) {
            stmt.bindString(18, breathingConverter.convertToDatabaseValue(breathing));
        }

        // Index 19 is ordinal 18, the last column. The error value is fetched as a LinkedList,
        // matching what setError and the entity constructor take.
        LinkedList<Integer> error = entity.getError();
        if (error != null) {
            stmt.bindString(19, errorConverter.convertToDatabaseValue(error));
        }
    }

    /**
     * The bindings are the same as in the DatabaseStatement overload, but applied to Android's
     * SQLiteStatement. The two must be changed together, or rows written through one path would
     * differ from rows written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HistoryData entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getIsHistory() ? 1L : 0L);
        stmt.bindLong(2, entity.getMaxHeart());
        stmt.bindLong(3, entity.getMinHeart());
        stmt.bindLong(4, entity.getAvgHeart());

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(5, time);
        }

        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(6, startTime);
        }

        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(7, endTime);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(8, address);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(9, userId);
        }
        stmt.bindLong(10, entity.getJingsheng());
        stmt.bindLong(11, entity.getShengtipibei());
        stmt.bindDouble(12, entity.getXingfeng());
        stmt.bindLong(13, entity.getBianyi());

        List<Integer> ecgData = entity.getEcgData();
        if (ecgData != null) {
            stmt.bindString(14, ecgDataConverter.convertToDatabaseValue(ecgData));
        }

        List<Byte> ecgbyteData = entity.getEcgbyteData();
        if (ecgbyteData != null) {
            stmt.bindString(15, ecgbyteDataConverter.convertToDatabaseValue(ecgbyteData));
        }

        List<Integer> ppgData = entity.getPpgData();
        if (ppgData != null) {
            stmt.bindString(16, ppgDataConverter.convertToDatabaseValue(ppgData));
        }

        List<Data> heartData = entity.getHeartData();
        if (heartData != null) {
            stmt.bindString(17, heartDataConverter.convertToDatabaseValue(heartData));
        }

        List<Data> breathing = entity.getBreathing();
        if (breathing != null) {
            stmt.bindString(18, breathingConverter.convertToDatabaseValue(breathing));
        }

        LinkedList<Integer> error = entity.getError();
        if (error != null) {
            stmt.bindString(19, errorConverter.convertToDatabaseValue(error));
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so the key sits at offset
        // plus TIME's ordinal 4. For example, with offset 0 it reads column 4, and with offset 10
        // it reads column 14.
        return cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
    }

    /** @inheritdoc */
    @Override
    public HistoryData readEntity(Cursor cursor, int offset) {
        // Builds the entity through its all-fields constructor, with arguments in ordinal order 0
        // to 18. Nullable TEXT columns are checked with isNull first, so a NULL becomes null
        // instead of reaching getString or a converter, while NOT NULL numeric columns are read
        // directly.
        HistoryData entity = new HistoryData(
                cursor.getShort(offset + 0) != 0, // isHistory
                cursor.getInt(offset + 1), // maxHeart
                cursor.getInt(offset + 2), // minHeart
                cursor.getInt(offset + 3), // avgHeart
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // time
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // startTime
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // endTime
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // address
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // userId
                cursor.getLong(offset + 9), // jingsheng
                cursor.getLong(offset + 10), // shengtipibei
                cursor.getFloat(offset + 11), // xingfeng
                cursor.getLong(offset + 12), // bianyi
                cursor.isNull(offset + 13) ? null : ecgDataConverter.convertToEntityProperty(cursor.getString(offset + 13)), // ecgData
                cursor.isNull(offset + 14) ? null : ecgbyteDataConverter.convertToEntityProperty(cursor.getString(offset + 14)), // ecgbyteData
                cursor.isNull(offset + 15) ? null : ppgDataConverter.convertToEntityProperty(cursor.getString(offset + 15)), // ppgData
                cursor.isNull(offset + 16) ? null : heartDataConverter.convertToEntityProperty(cursor.getString(offset + 16)), // heartData
                cursor.isNull(offset + 17) ? null : breathingConverter.convertToEntityProperty(cursor.getString(offset + 17)), // breathing
                cursor.isNull(offset + 18) ? null : errorConverter.convertToEntityProperty(cursor.getString(offset + 18)) // error
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HistoryData entity, int offset) {
        // Fills an existing instance in place using the same column mapping as the constructing
        // readEntity, so the two methods must stay in step.
        entity.setIsHistory(cursor.getShort(offset + 0) != 0);
        entity.setMaxHeart(cursor.getInt(offset + 1));
        entity.setMinHeart(cursor.getInt(offset + 2));
        entity.setAvgHeart(cursor.getInt(offset + 3));
        entity.setTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStartTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEndTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAddress(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUserId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setJingsheng(cursor.getLong(offset + 9));
        entity.setShengtipibei(cursor.getLong(offset + 10));
        entity.setXingfeng(cursor.getFloat(offset + 11));
        entity.setBianyi(cursor.getLong(offset + 12));
        // Converters run only on non-NULL columns, mirroring bindValues, which leaves a column
        // NULL for a null list.
        entity.setEcgData(cursor.isNull(offset + 13) ? null : ecgDataConverter.convertToEntityProperty(cursor.getString(offset + 13)));
        entity.setEcgbyteData(cursor.isNull(offset + 14) ? null : ecgbyteDataConverter.convertToEntityProperty(cursor.getString(offset + 14)));
        entity.setPpgData(cursor.isNull(offset + 15) ? null : ppgDataConverter.convertToEntityProperty(cursor.getString(offset + 15)));
        entity.setHeartData(cursor.isNull(offset + 16) ? null : heartDataConverter.convertToEntityProperty(cursor.getString(offset + 16)));
        entity.setBreathing(cursor.isNull(offset + 17) ? null : breathingConverter.convertToEntityProperty(cursor.getString(offset + 17)));
        entity.setError(cursor.isNull(offset + 18) ? null : errorConverter.convertToEntityProperty(cursor.getString(offset + 18)));
    }

    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(HistoryData entity, long rowId) {
        // The primary key is the TIME text column, not SQLite's rowid, so the rowId from the
        // insert is ignored and the entity's own time is returned unchanged.
        return entity.getTime();
    }

    /** @inheritdoc */
    @Override
    public String getKey(HistoryData entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getTime();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HistoryData entity) {
        // An entity counts as keyed whenever time is non-null; an empty string still counts as a
        // key.
        return entity.getTime() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update HistoryData rows in place, matched by their time
        // key.
        return true;
    }

}
