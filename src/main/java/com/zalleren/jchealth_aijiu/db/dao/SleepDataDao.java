/*
 * Maps SleepData objects to rows of the SLEEP_DATA table through greenDAO's AbstractDao, with no
 * primary key. createTable and dropTable manage the schema. bindValues writes an entity into a
 * statement, and readEntity rebuilds one from a cursor; both follow the column order of
 * createTable and Properties. Rows are told apart only by the unique index on TIME, ADDRESS and
 * USER_ID, so the key methods all report that no key exists.
 */
package com.zalleren.jchealth_aijiu.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalleren.jchealth_aijiu.model.publicmode.SleepData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SLEEP_DATA".
*/
public class SleepDataDao extends AbstractDao<SleepData, Void> {

    public static final String TABLENAME = "SLEEP_DATA";

    /**
     * Properties of entity SleepData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column's zero-based position, the same number
         * readEntity adds to the cursor offset; the false flag marks the column as not a primary
         * key.
         */
        public final static Property UserId = new Property(0, String.class, "userId", false, "USER_ID");
        public final static Property Address = new Property(1, String.class, "address", false, "ADDRESS");
        public final static Property Time = new Property(2, String.class, "time", false, "TIME");
        public final static Property DateString = new Property(3, String.class, "dateString", false, "DATE_STRING");
        /**
         * Declared as Boolean rather than boolean, so the value may be null and is kept in a
         * nullable INTEGER column.
         */
        public final static Property OneMinute = new Property(4, Boolean.class, "oneMinute", false, "ONE_MINUTE");
    }


    public SleepDataDao(DaoConfig config) {
        super(config);
    }
    
    public SleepDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes on both the table and the index, so calling with true on an
        // existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Without a primary key, only the unique index below stops duplicates: a second row with
        // the same time, address and user id fails to insert. SQLite treats NULLs as distinct, so
        // rows with a null time never clash.
        db.execSQL("CREATE TABLE " + constraint + "\"SLEEP_DATA\" (" +
                "\"USER_ID\" TEXT," + // 0: userId
                "\"ADDRESS\" TEXT," + // 1: address
                "\"TIME\" TEXT," + // 2: time
                "\"DATE_STRING\" TEXT," + // 3: dateString
                "\"ONE_MINUTE\" INTEGER);"); // 4: oneMinute
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SLEEP_DATA_TIME_DESC_ADDRESS_DESC_USER_ID_DESC ON \"SLEEP_DATA\"" +
                " (\"TIME\" DESC,\"ADDRESS\" DESC,\"USER_ID\" DESC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SLEEP_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SleepData entity) {
        // Clearing first matters because null fields below are skipped, so a skipped parameter
        // binds as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(2, address);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
 
        String dateString = entity.getDateString();
        if (dateString != null) {
            stmt.bindString(4, dateString);
        }
 
        Boolean oneMinute = entity.getOneMinute();
        if (oneMinute != null) {
            // Stored as 1 for true and 0 for false; a null oneMinute leaves parameter 5 unbound,
            // so the column gets NULL.
            stmt.bindLong(5, oneMinute ? 1L: 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SleepData entity) {
        // Same binding as the DatabaseStatement overload, for Android's statement; the two must
        // change together.
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(2, address);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
 
        String dateString = entity.getDateString();
        if (dateString != null) {
            stmt.bindString(4, dateString);
        }
 
        Boolean oneMinute = entity.getOneMinute();
        if (oneMinute != null) {
            stmt.bindLong(5, oneMinute ? 1L: 0L);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so there is nothing to read and the Void key is always null.
        return null;
    }    

    @Override
    public SleepData readEntity(Cursor cursor, int offset) {
        // Reads columns offset through offset+4 in Properties order. oneMinute comes back null for
        // a NULL column and otherwise true for any nonzero value, so a stored 1 gives true and 0
        // gives false.
        SleepData entity = new SleepData(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // address
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // time
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // dateString
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0 // oneMinute
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SleepData entity, int offset) {
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDateString(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOneMinute(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
     }
    
    /**
     * The SQLite row id is ignored because the entity has no field to receive it.
     */
    @Override
    protected final Void updateKeyAfterInsert(SleepData entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(SleepData entity) {
        return null;
    }

    @Override
    public boolean hasKey(SleepData entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true; the entity has the setters that the in-place readEntity overload calls.
        return true;
    }
    
}
