/*
 * Maps Spo2Data objects to rows of SPO2_DATA through greenDAO, with no primary key. createTable
 * and dropTable manage the schema. bindValues writes an entity into an insert or update statement,
 * and readEntity rebuilds one from a cursor in the same column order. A unique index blocks a
 * second row with equal TIME, ADDRESS and USER_ID.
 */
package com.zalleren.jchealth_aijiu.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalleren.jchealth_aijiu.model.publicmode.Spo2Data;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SPO2_DATA".
*/
public class Spo2DataDao extends AbstractDao<Spo2Data, Void> {

    public static final String TABLENAME = "SPO2_DATA";

    /**
     * Properties of entity Spo2Data.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property UserId = new Property(0, String.class, "userId", false, "USER_ID");
        public final static Property Address = new Property(1, String.class, "address", false, "ADDRESS");
        public final static Property Time = new Property(2, String.class, "time", false, "TIME");
        /**
         * Primitive int, so the value can't be null; createTable declares the column NOT NULL to
         * match.
         */
        public final static Property SpoValue = new Property(3, int.class, "spoValue", false, "SPO_VALUE");
    }


    public Spo2DataDao(DaoConfig config) {
        super(config);
    }
    
    public Spo2DataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The index below is unique over time, address and user id, so inserting a second reading
        // with all three equal fails with a constraint error. SQLite treats a NULL in any of them
        // as distinct, so such rows never clash.
        db.execSQL("CREATE TABLE " + constraint + "\"SPO2_DATA\" (" +
                "\"USER_ID\" TEXT," + // 0: userId
                "\"ADDRESS\" TEXT," + // 1: address
                "\"TIME\" TEXT," + // 2: time
                "\"SPO_VALUE\" INTEGER NOT NULL );"); // 3: spoValue
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SPO2_DATA_TIME_DESC_ADDRESS_DESC_USER_ID_DESC ON \"SPO2_DATA\"" +
                " (\"TIME\" DESC,\"ADDRESS\" DESC,\"USER_ID\" DESC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SPO2_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Spo2Data entity) {
        // Clearing first lets the skipped null strings bind as NULL rather than keeping values
        // from the previous entity.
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
        // Bound unconditionally since an int always has a value: a reading of 98 is stored as the
        // integer 98.
        stmt.bindLong(4, entity.getSpoValue());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Spo2Data entity) {
        // Mirrors the DatabaseStatement overload parameter for parameter; both must change
        // together.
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
        stmt.bindLong(4, entity.getSpoValue());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public Spo2Data readEntity(Cursor cursor, int offset) {
        // There is no isNull check on spoValue: the column is NOT NULL, and getInt at offset+3
        // fills the primitive directly.
        Spo2Data entity = new Spo2Data(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // address
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // time
            cursor.getInt(offset + 3) // spoValue
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Spo2Data entity, int offset) {
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Overwrites every field of the given instance in the same order as the constructor path
        // above.
        entity.setSpoValue(cursor.getInt(offset + 3));
     }
    
    /**
     * rowId is dropped because the entity has no key field to store it in.
     */
    @Override
    protected final Void updateKeyAfterInsert(Spo2Data entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(Spo2Data entity) {
        return null;
    }

    @Override
    public boolean hasKey(Spo2Data entity) {
        // Always false; with getKey and readKey returning null, a Spo2Data never carries a key of
        // its own.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
