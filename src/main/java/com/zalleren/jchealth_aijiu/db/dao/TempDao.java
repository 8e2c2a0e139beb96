/*
 * Maps Temp objects to rows of TEMP through greenDAO, with four nullable text fields, a REAL
 * temperature, an INTEGER history flag and no primary key. bindValues writes them into statement
 * parameters 1 to 6, and readEntity reads them back from offset to offset+5, both in Properties
 * order. Unlike the other tables, that order puts time first and userId fourth. A unique index on
 * STARTTIME, ADDRESS and USER_ID, not on TIME, decides which rows may coexist.
 */
package com.zalleren.jchealth_aijiu.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalleren.jchealth_aijiu.model.ecg_stick_1791.Temp;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TEMP".
*/
public class TempDao extends AbstractDao<Temp, Void> {

    public static final String TABLENAME = "TEMP";

    /**
     * Properties of entity Temp.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Time = new Property(0, String.class, "time", false, "TIME");
        public final static Property Starttime = new Property(1, String.class, "starttime", false, "STARTTIME");
        public final static Property Address = new Property(2, String.class, "address", false, "ADDRESS");
        public final static Property UserId = new Property(3, String.class, "userId", false, "USER_ID");
        /**
         * Primitive double and boolean, so these two can't be null; createTable declares both
         * columns NOT NULL.
         */
        public final static Property Tempvalue = new Property(4, double.class, "tempvalue", false, "TEMPVALUE");
        public final static Property IsHistory = new Property(5, boolean.class, "isHistory", false, "IS_HISTORY");
    }


    public TempDao(DaoConfig config) {
        super(config);
    }
    
    public TempDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix goes on both the table and the index, so a true flag makes repeat calls
        // harmless.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Since TIME is outside the unique index, two rows with the same starttime, address and
        // user id are rejected on insert even if their time differs. NULLs count as distinct in
        // SQLite, so a null starttime never clashes.
        db.execSQL("CREATE TABLE " + constraint + "\"TEMP\" (" +
                "\"TIME\" TEXT," + // 0: time
                "\"STARTTIME\" TEXT," + // 1: starttime
                "\"ADDRESS\" TEXT," + // 2: address
                "\"USER_ID\" TEXT," + // 3: userId
                "\"TEMPVALUE\" REAL NOT NULL ," + // 4: tempvalue
                "\"IS_HISTORY\" INTEGER NOT NULL );"); // 5: isHistory
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_TEMP_STARTTIME_DESC_ADDRESS_DESC_USER_ID_DESC ON \"TEMP\"" +
                " (\"STARTTIME\" DESC,\"ADDRESS\" DESC,\"USER_ID\" DESC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEMP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Temp entity) {
        // Clearing first makes each null string skipped below bind as NULL instead of a value left
        // from the previous entity.
        stmt.clearBindings();
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(1, time);
        }
 
        String starttime = entity.getStarttime();
        if (starttime != null) {
            stmt.bindString(2, starttime);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(3, address);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }
        // Always bound, since a primitive double has a value: 36.5 is stored as REAL 36.5.
        stmt.bindDouble(5, entity.getTempvalue());
        // The boolean becomes 1 or 0 in the INTEGER column.
        stmt.bindLong(6, entity.getIsHistory() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Temp entity) {
        // Same mapping as the DatabaseStatement overload; the two must change together.
        stmt.clearBindings();
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(1, time);
        }
 
        String starttime = entity.getStarttime();
        if (starttime != null) {
            stmt.bindString(2, starttime);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(3, address);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }
        stmt.bindDouble(5, entity.getTempvalue());
        stmt.bindLong(6, entity.getIsHistory() ? 1L: 0L);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public Temp readEntity(Cursor cursor, int offset) {
        // tempvalue and isHistory are read without isNull checks, relying on their NOT NULL
        // columns. isHistory is true for any nonzero value, so a stored 1 reads back as true.
        Temp entity = new Temp(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // time
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // starttime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // address
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userId
            cursor.getDouble(offset + 4), // tempvalue
            cursor.getShort(offset + 5) != 0 // isHistory
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Temp entity, int offset) {
        // Overwrites every field of an existing instance, using the same offsets as the
        // constructor path.
        entity.setTime(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setStarttime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTempvalue(cursor.getDouble(offset + 4));
        entity.setIsHistory(cursor.getShort(offset + 5) != 0);
     }
    
    /**
     * rowId is discarded because Temp has no key field.
     */
    @Override
    protected final Void updateKeyAfterInsert(Temp entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(Temp entity) {
        // There is no key column, so there is no key to report.
        return null;
    }

    @Override
    public boolean hasKey(Temp entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true; Temp has the setters that the in-place readEntity overload uses.
        return true;
    }
    
}
