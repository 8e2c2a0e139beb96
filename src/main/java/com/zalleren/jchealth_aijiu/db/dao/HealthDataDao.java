/*
 * Maps HealthData readings to the HEALTH_DATA table, which has no primary key (key type Void). A
 * unique index over TIME, ADDRESS, USER_ID and DATA_MODE allows only one row per combination; a
 * second plain insert of the same four values fails with a constraint error. bindValues fills
 * insert statements in column order, and readEntity reads the same order back from a cursor.
 * SQLite treats NULLs in a unique index as distinct, so rows with a null time, address or user id
 * never conflict.
 */
package com.zalleren.jchealth_aijiu.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalleren.jchealth_aijiu.model.publicmode.HealthData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "HEALTH_DATA".
*/
public class HealthDataDao extends AbstractDao<HealthData, Void> {

    /**
     * Table name as used in the quoted SQL below.
     */
    public static final String TABLENAME = "HEALTH_DATA";

    /**
     * Properties of entity HealthData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals run 0 to 13 in the same order as the CREATE TABLE columns, the bind indexes
         * (ordinal plus one) and the cursor offsets.
         */
        public final static Property UserId = new Property(0, String.class, "userId", false, "USER_ID");
        public final static Property Address = new Property(1, String.class, "address", false, "ADDRESS");
        public final static Property Time = new Property(2, String.class, "time", false, "TIME");
        public final static Property DataMode = new Property(3, int.class, "dataMode", false, "DATA_MODE");
        public final static Property Hrv = new Property(4, int.class, "hrv", false, "HRV");
        public final static Property Pressure = new Property(5, int.class, "pressure", false, "PRESSURE");
        public final static Property HeartRate = new Property(6, int.class, "heartRate", false, "HEART_RATE");
        public final static Property BloodValue = new Property(7, int.class, "bloodValue", false, "BLOOD_VALUE");
        public final static Property HighBloodPressure = new Property(8, int.class, "highBloodPressure", false, "HIGH_BLOOD_PRESSURE");
        public final static Property LowBloodPressure = new Property(9, int.class, "lowBloodPressure", false, "LOW_BLOOD_PRESSURE");
        public final static Property MoodValue = new Property(10, int.class, "moodValue", false, "MOOD_VALUE");
        public final static Property BreathValue = new Property(11, int.class, "breathValue", false, "BREATH_VALUE");
        /**
         * A long, read and bound as a 64-bit integer, not a string.
         */
        public final static Property FileName = new Property(12, long.class, "fileName", false, "FILE_NAME");
        /**
         * The column name is ARRAY_ECGDATA, with no underscore between ECG and DATA; queries must
         * use this Property, not a hand-typed name.
         */
        public final static Property ArrayECGData = new Property(13, String.class, "arrayECGData", false, "ARRAY_ECGDATA");
    }


    public HealthDataDao(DaoConfig config) {
        super(config);
    }
    
    public HealthDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same IF NOT EXISTS prefix also goes on the index, so a repeated call skips both the
        // table and the index.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The index columns are descending, in the order time, address, user, mode; it enforces
        // uniqueness and serves lookups that filter on time first.
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_DATA\" (" +
                "\"USER_ID\" TEXT," + // 0: userId
                "\"ADDRESS\" TEXT," + // 1: address
                "\"TIME\" TEXT," + // 2: time
                "\"DATA_MODE\" INTEGER NOT NULL ," + // 3: dataMode
                "\"HRV\" INTEGER NOT NULL ," + // 4: hrv
                "\"PRESSURE\" INTEGER NOT NULL ," + // 5: pressure
                "\"HEART_RATE\" INTEGER NOT NULL ," + // 6: heartRate
                "\"BLOOD_VALUE\" INTEGER NOT NULL ," + // 7: bloodValue
                "\"HIGH_BLOOD_PRESSURE\" INTEGER NOT NULL ," + // 8: highBloodPressure
                "\"LOW_BLOOD_PRESSURE\" INTEGER NOT NULL ," + // 9: lowBloodPressure
                "\"MOOD_VALUE\" INTEGER NOT NULL ," + // 10: moodValue
                "\"BREATH_VALUE\" INTEGER NOT NULL ," + // 11: breathValue
                "\"FILE_NAME\" INTEGER NOT NULL ," + // 12: fileName
                "\"ARRAY_ECGDATA\" TEXT);"); // 13: arrayECGData
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_HEALTH_DATA_TIME_DESC_ADDRESS_DESC_USER_ID_DESC_DATA_MODE_DESC ON \"HEALTH_DATA\"" +
                " (\"TIME\" DESC,\"ADDRESS\" DESC,\"USER_ID\" DESC,\"DATA_MODE\" DESC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HealthData entity) {
        // Statements are reused, so clearing makes each null string skipped below go in as NULL
        // instead of keeping the previous entity's value.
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
        // All int columns are NOT NULL primitives, so they are bound every time without a null
        // check.
        stmt.bindLong(4, entity.getDataMode());
        stmt.bindLong(5, entity.getHrv());
        stmt.bindLong(6, entity.getPressure());
        stmt.bindLong(7, entity.getHeartRate());
        stmt.bindLong(8, entity.getBloodValue());
        stmt.bindLong(9, entity.getHighBloodPressure());
        stmt.bindLong(10, entity.getLowBloodPressure());
        stmt.bindLong(11, entity.getMoodValue());
        stmt.bindLong(12, entity.getBreathValue());
        // Bound with bindLong, so no long value is narrowed.
        stmt.bindLong(13, entity.getFileName());
 
        String arrayECGData = entity.getArrayECGData();
        if (arrayECGData != null) {
            stmt.bindString(14, arrayECGData);
        }
    }

    /**
     * Same bindings as the DatabaseStatement variant but for the platform SQLiteStatement; both
     * must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HealthData entity) {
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
        stmt.bindLong(4, entity.getDataMode());
        stmt.bindLong(5, entity.getHrv());
        stmt.bindLong(6, entity.getPressure());
        stmt.bindLong(7, entity.getHeartRate());
        stmt.bindLong(8, entity.getBloodValue());
        stmt.bindLong(9, entity.getHighBloodPressure());
        stmt.bindLong(10, entity.getLowBloodPressure());
        stmt.bindLong(11, entity.getMoodValue());
        stmt.bindLong(12, entity.getBreathValue());
        stmt.bindLong(13, entity.getFileName());
 
        String arrayECGData = entity.getArrayECGData();
        if (arrayECGData != null) {
            stmt.bindString(14, arrayECGData);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so every row reads back with a null key.
        return null;
    }    

    @Override
    public HealthData readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor. Only the four string columns
        // can be NULL; the ints and the long are read directly, matching their NOT NULL columns.
        HealthData entity = new HealthData(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // address
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // time
            cursor.getInt(offset + 3), // dataMode
            cursor.getInt(offset + 4), // hrv
            cursor.getInt(offset + 5), // pressure
            cursor.getInt(offset + 6), // heartRate
            cursor.getInt(offset + 7), // bloodValue
            cursor.getInt(offset + 8), // highBloodPressure
            cursor.getInt(offset + 9), // lowBloodPressure
            cursor.getInt(offset + 10), // moodValue
            cursor.getInt(offset + 11), // breathValue
            cursor.getLong(offset + 12), // fileName
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // arrayECGData
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HealthData entity, int offset) {
        // Same mapping as the constructor form, but it overwrites the fields of an existing
        // entity.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDataMode(cursor.getInt(offset + 3));
        entity.setHrv(cursor.getInt(offset + 4));
        entity.setPressure(cursor.getInt(offset + 5));
        entity.setHeartRate(cursor.getInt(offset + 6));
        entity.setBloodValue(cursor.getInt(offset + 7));
        entity.setHighBloodPressure(cursor.getInt(offset + 8));
        entity.setLowBloodPressure(cursor.getInt(offset + 9));
        entity.setMoodValue(cursor.getInt(offset + 10));
        entity.setBreathValue(cursor.getInt(offset + 11));
        entity.setFileName(cursor.getLong(offset + 12));
        entity.setArrayECGData(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    /**
     * The row id SQLite assigns is discarded; the entity gets no key from the insert.
     */
    @Override
    protected final Void updateKeyAfterInsert(HealthData entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(HealthData entity) {
        // Null for every entity, as the table has no key.
        return null;
    }

    @Override
    public boolean hasKey(HealthData entity) {
        // False for every entity; rows are told apart only by the unique TIME, ADDRESS, USER_ID
        // and DATA_MODE index.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true even though no key is present.
        return true;
    }
    
}
