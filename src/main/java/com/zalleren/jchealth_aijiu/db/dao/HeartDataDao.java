/*
 * Maps HeartData objects to rows of HEART_DATA through greenDAO's AbstractDao, with no primary
 * key: the key type is Void, and every key method answers null or false. createTable builds seven
 * columns plus a unique index over TIME, ADDRESS, USER_ID and MODE. bindValues writes the fields
 * into statement slots 1 to 7, and the readEntity pair reads them back from cursor positions
 * offset+0 to offset+6. The Properties ordinals, column list, bind slots and cursor positions
 * share one order, so a change to one needs the same change in all.
 */
package com.zalleren.jchealth_aijiu.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalleren.jchealth_aijiu.model.publicmode.HeartData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "HEART_DATA".
*/
public class HeartDataDao extends AbstractDao<HeartData, Void> {

    public static final String TABLENAME = "HEART_DATA";

    /**
     * Properties of entity HeartData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the cursor position relative to the offset, and the bind slot is ordinal
         * plus one; no property is flagged as key.
         */
        public final static Property UserId = new Property(0, String.class, "userId", false, "USER_ID");
        public final static Property Address = new Property(1, String.class, "address", false, "ADDRESS");
        public final static Property Time = new Property(2, String.class, "time", false, "TIME");
        public final static Property Starttime = new Property(3, String.class, "starttime", false, "STARTTIME");
        /**
         * Heart, Mode and IndexInArray are primitives stored NOT NULL, while the four string
         * fields may be null.
         */
        public final static Property Heart = new Property(4, int.class, "heart", false, "HEART");
        public final static Property Mode = new Property(5, int.class, "mode", false, "MODE");
        public final static Property IndexInArray = new Property(6, int.class, "indexInArray", false, "INDEX_IN_ARRAY");
    }


    public HeartDataDao(DaoConfig config) {
        super(config);
    }
    
    public HeartDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is also applied to CREATE UNIQUE INDEX, so with ifNotExists true both
        // statements pass on an existing schema.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // There is no PRIMARY KEY column, so rows carry only SQLite's hidden rowid, which this DAO
        // never reads. The unique index makes an insert that repeats the TIME, ADDRESS, USER_ID
        // and MODE of an existing row fail with a constraint error. SQLite treats NULLs as
        // distinct in a unique index, so a row with a null time, address or userId never clashes.
        db.execSQL("CREATE TABLE " + constraint + "\"HEART_DATA\" (" +
                "\"USER_ID\" TEXT," + // 0: userId
                "\"ADDRESS\" TEXT," + // 1: address
                "\"TIME\" TEXT," + // 2: time
                "\"STARTTIME\" TEXT," + // 3: starttime
                "\"HEART\" INTEGER NOT NULL ," + // 4: heart
                "\"MODE\" INTEGER NOT NULL ," + // 5: mode
                "\"INDEX_IN_ARRAY\" INTEGER NOT NULL );"); // 6: indexInArray
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_HEART_DATA_TIME_DESC_ADDRESS_DESC_USER_ID_DESC_MODE_DESC ON \"HEART_DATA\"" +
                " (\"TIME\" DESC,\"ADDRESS\" DESC,\"USER_ID\" DESC,\"MODE\" DESC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, dropping the table also removes its index.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEART_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HeartData entity) {
        // The statement is reused, so clearing keeps a skipped null string from carrying over the
        // previous entity's value; a skipped slot is stored as NULL.
        stmt.clearBindings();
 
        // A null here leaves the column NULL, which also exempts the row from the unique index
        // check.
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
 
        String starttime = entity.getStarttime();
        if (starttime != null) {
            stmt.bindString(4, starttime);
        }
        // The three ints widen to long and are always bound, matching their NOT NULL columns.
        stmt.bindLong(5, entity.getHeart());
        stmt.bindLong(6, entity.getMode());
        stmt.bindLong(7, entity.getIndexInArray());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HeartData entity) {
        // Same mapping for the platform SQLiteStatement; keep both overloads in step.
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
 
        String starttime = entity.getStarttime();
        if (starttime != null) {
            stmt.bindString(4, starttime);
        }
        stmt.bindLong(5, entity.getHeart());
        stmt.bindLong(6, entity.getMode());
        stmt.bindLong(7, entity.getIndexInArray());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With no key column, this returns null for every row.
        return null;
    }    

    @Override
    public HeartData readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the ordinals; the ints use getInt without a null check
        // because their columns are NOT NULL.
        HeartData entity = new HeartData(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // address
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // time
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // starttime
            cursor.getInt(offset + 4), // heart
            cursor.getInt(offset + 5), // mode
            cursor.getInt(offset + 6) // indexInArray
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HeartData entity, int offset) {
        // Refills an existing entity in place from the same column positions.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStarttime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHeart(cursor.getInt(offset + 4));
        entity.setMode(cursor.getInt(offset + 5));
        entity.setIndexInArray(cursor.getInt(offset + 6));
     }
    
    /**
     * The rowId from the insert is dropped, so a stored HeartData keeps no identity that this DAO
     * can look up later.
     */
    @Override
    protected final Void updateKeyAfterInsert(HeartData entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(HeartData entity) {
        // Null even for a non-null entity, unlike the keyed DAOs.
        return null;
    }

    @Override
    public boolean hasKey(HeartData entity) {
        // Always false, since no field can hold a key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
