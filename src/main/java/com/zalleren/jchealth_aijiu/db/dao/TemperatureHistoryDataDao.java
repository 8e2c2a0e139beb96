/*
 * Maps TemperatureHistoryData objects to rows of the TEMPERATURE_HISTORY_DATA table for greenDAO's
 * AbstractDao. The base class calls bindValues to fill insert and update statements, and
 * readEntity to turn cursor rows back into objects. The table has no primary key, so the key type
 * is Void and every key method returns null or false. Four things share the column positions: the
 * Properties ordinals, the CREATE TABLE order, the 1-based bind indices (ordinal + 1) and the
 * cursor offsets (offset + ordinal). Changing any one of them means changing all four.
 */
package com.zalleren.jchealth_aijiu.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalleren.jchealth_aijiu.model.publicmode.TemperatureHistoryData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TEMPERATURE_HISTORY_DATA".
*/
public class TemperatureHistoryDataDao extends AbstractDao<TemperatureHistoryData, Void> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "TEMPERATURE_HISTORY_DATA";

    /**
     * Properties of entity TemperatureHistoryData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 follow the column order in createTable. None is a primary key, since the
         * fourth argument is false for all.
         */
        public final static Property UserId = new Property(0, String.class, "userId", false, "USER_ID");
        public final static Property Address = new Property(1, String.class, "address", false, "ADDRESS");
        public final static Property Time = new Property(2, String.class, "time", false, "TIME");
        public final static Property Mode = new Property(3, int.class, "mode", false, "MODE");
        public final static Property TempValue = new Property(4, float.class, "tempValue", false, "TEMP_VALUE");
    }


    public TemperatureHistoryDataDao(DaoConfig config) {
        super(config);
    }
    
    public TemperatureHistoryDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the prefix goes into both the table statement and the index
        // statement. Calling createTable on an existing schema then does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The unique index on TIME, ADDRESS, USER_ID and MODE makes a second insert with the same
        // four values fail. SQLite treats NULLs as distinct in unique indexes, so rows with a null
        // time, address or user id never collide.
        db.execSQL("CREATE TABLE " + constraint + "\"TEMPERATURE_HISTORY_DATA\" (" +
                "\"USER_ID\" TEXT," + // 0: userId
                "\"ADDRESS\" TEXT," + // 1: address
                "\"TIME\" TEXT," + // 2: time
                "\"MODE\" INTEGER NOT NULL ," + // 3: mode
                "\"TEMP_VALUE\" REAL NOT NULL );"); // 4: tempValue
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_TEMPERATURE_HISTORY_DATA_TIME_DESC_ADDRESS_DESC_USER_ID_DESC_MODE_DESC ON \"TEMPERATURE_HISTORY_DATA\"" +
                " (\"TIME\" DESC,\"ADDRESS\" DESC,\"USER_ID\" DESC,\"MODE\" DESC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a missing table makes execSQL fail. The stored rows are
        // discarded, not kept.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEMPERATURE_HISTORY_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TemperatureHistoryData entity) {
        // Statements are reused across entities, and SQLite keeps earlier bindings until cleared.
        // Clearing first makes a skipped null string leave its parameter NULL instead of holding
        // the previous entity's value.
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
        // mode and tempValue are primitives, so they are always bound, matching their NOT NULL
        // columns. The float is widened to double for the REAL column and narrowed back by
        // getFloat on read.
        stmt.bindLong(4, entity.getMode());
        stmt.bindDouble(5, entity.getTempValue());
    }

    /**
     * Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement. The two
     * must be kept in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TemperatureHistoryData entity) {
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
        stmt.bindLong(4, entity.getMode());
        stmt.bindDouble(5, entity.getTempValue());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so there is nothing to read.
        return null;
    }    

    @Override
    public TemperatureHistoryData readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so table column n is read at
        // offset + n; a plain query uses offset 0. NULL text columns become null fields. mode and
        // tempValue use getInt and getFloat without a null check because their columns are NOT
        // NULL.
        TemperatureHistoryData entity = new TemperatureHistoryData(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // address
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // time
            cursor.getInt(offset + 3), // mode
            cursor.getFloat(offset + 4) // tempValue
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TemperatureHistoryData entity, int offset) {
        // Fills an existing object in place, using the same column mapping as the constructor
        // form.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMode(cursor.getInt(offset + 3));
        entity.setTempValue(cursor.getFloat(offset + 4));
     }
    
    /**
     * The SQLite row id is ignored and the entity is left unchanged, since there is no key
     * property to store it in.
     */
    @Override
    protected final Void updateKeyAfterInsert(TemperatureHistoryData entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(TemperatureHistoryData entity) {
        return null;
    }

    /**
     * Always false, because the entity has no key.
     */
    @Override
    public boolean hasKey(TemperatureHistoryData entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
