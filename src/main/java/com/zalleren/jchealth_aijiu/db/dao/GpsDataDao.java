/*
 * Maps GpsData objects to rows of the GPS_DATA table, whose seven columns are all nullable text.
 * The static createTable and dropTable manage the schema. bindValues writes an entity's fields
 * into a prepared statement by position, and the two readEntity methods rebuild or refill an
 * entity from a cursor in the same column order. The entity has no primary key, so every key
 * method yields null or false, and the only uniqueness rule is the index on DATE and ADDRESS.
 */
package com.zalleren.jchealth_aijiu.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalleren.jchealth_aijiu.model.publicmode.GpsData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "GPS_DATA".
*/
public class GpsDataDao extends AbstractDao<GpsData, Void> {

    /**
     * Must match the quoted table name written out in createTable and dropTable, which do not use
     * this constant.
     */
    public static final String TABLENAME = "GPS_DATA";

    /**
     * Properties of entity GpsData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column index: readEntity reads it at offset plus
         * that index, and bindValues binds it at that index plus one. Reordering a property means
         * changing all three places together.
         */
        public final static Property Userd = new Property(0, String.class, "userd", false, "USERD");
        public final static Property Date = new Property(1, String.class, "date", false, "DATE");
        public final static Property LatitudeString = new Property(2, String.class, "LatitudeString", false, "LATITUDE_STRING");
        public final static Property LongitudeString = new Property(3, String.class, "LongitudeString", false, "LONGITUDE_STRING");
        public final static Property PathLineString = new Property(4, String.class, "pathLineString", false, "PATH_LINE_STRING");
        public final static Property PaceList = new Property(5, String.class, "paceList", false, "PACE_LIST");
        public final static Property Address = new Property(6, String.class, "address", false, "ADDRESS");
    }


    public GpsDataDao(DaoConfig config) {
        super(config);
    }
    
    public GpsDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, the same prefix goes on both the table and the index statement, so
        // createTable can run against a database that already has them without raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GPS_DATA\" (" +
                "\"USERD\" TEXT," + // 0: userd
                "\"DATE\" TEXT," + // 1: date
                "\"LATITUDE_STRING\" TEXT," + // 2: LatitudeString
                "\"LONGITUDE_STRING\" TEXT," + // 3: LongitudeString
                "\"PATH_LINE_STRING\" TEXT," + // 4: pathLineString
                "\"PACE_LIST\" TEXT," + // 5: paceList
                "\"ADDRESS\" TEXT);"); // 6: address
        // A second insert whose date and address both equal those of an existing row fails with a
        // unique-constraint error. SQLite treats NULLs as distinct in a unique index, so rows with
        // a null date or null address never conflict with each other.
        db.execSQL("CREATE UNIQUE INDEX " + constraint +
                "IDX_GPS_DATA_DATE_DESC_ADDRESS_DESC " +
                "ON \"GPS_DATA\" (\"DATE\" DESC,\"ADDRESS\" DESC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, dropping the table also removes its unique index, so dropTable needs no
        // separate index statement.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GPS_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GpsData entity) {
        // Prepared statements are reused from one entity to the next. Clearing first makes a null
        // field stay unbound and so be stored as NULL. Example: if entity A had address "x" and
        // entity B has a null address, then without the clear, B's row would reuse "x".
        stmt.clearBindings();
 
        String userd = entity.getUserd();
        if (userd != null) {
            // Statement parameters are 1-based, so userd goes to 1 and address to 7, one above
            // each Property ordinal.
            stmt.bindString(1, userd);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(2, date);
        }
 
        String LatitudeString = entity.getLatitudeString();
        if (LatitudeString != null) {
            stmt.bindString(3, LatitudeString);
        }
 
        String LongitudeString = entity.getLongitudeString();
        if (LongitudeString != null) {
            stmt.bindString(4, LongitudeString);
        }
 
        String pathLineString = entity.getPathLineString();
        if (pathLineString != null) {
            stmt.bindString(5, pathLineString);
        }
 
        String paceList = entity.getPaceList();
        if (paceList != null) {
            stmt.bindString(6, paceList);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(7, address);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, but for Android's own SQLiteStatement; the
     * two bodies must stay identical or rows would differ depending on which statement type is
     * used.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GpsData entity) {
        stmt.clearBindings();
 
        String userd = entity.getUserd();
        if (userd != null) {
            stmt.bindString(1, userd);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(2, date);
        }
 
        String LatitudeString = entity.getLatitudeString();
        if (LatitudeString != null) {
            stmt.bindString(3, LatitudeString);
        }
 
        String LongitudeString = entity.getLongitudeString();
        if (LongitudeString != null) {
            stmt.bindString(4, LongitudeString);
        }
 
        String pathLineString = entity.getPathLineString();
        if (pathLineString != null) {
            stmt.bindString(5, pathLineString);
        }
 
        String paceList = entity.getPaceList();
        if (paceList != null) {
            stmt.bindString(6, paceList);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(7, address);
        }
    }

    /**
     * There is no key column to read, so the cursor is not touched and null is returned for every
     * row.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public GpsData readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row, so fields are read
        // from offset+0 to offset+6. With offset 0, address comes from column 6; with offset 2, it
        // comes from column 8.
        GpsData entity = new GpsData(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userd
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // date
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // LatitudeString
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // LongitudeString
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pathLineString
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // paceList
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // address
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GpsData entity, int offset) {
        // Refills an existing object in place. Every field is overwritten, and a NULL column sets
        // that field to null rather than keeping its old value.
        entity.setUserd(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDate(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLatitudeString(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLongitudeString(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPathLineString(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPaceList(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAddress(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(GpsData entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(GpsData entity) {
        // The entity carries no key, so null is returned for every object.
        return null;
    }

    @Override
    public boolean hasKey(GpsData entity) {
        // Always false, so no GpsData is ever treated as already having a stored key; rows can be
        // found only by querying on column values such as DATE and ADDRESS.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, so greenDAO lets update calls go through for this entity type.
        return true;
    }
    
}
