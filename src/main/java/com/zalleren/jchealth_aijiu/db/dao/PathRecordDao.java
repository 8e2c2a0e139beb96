/*
 * Maps PathRecord objects to PATH_RECORD rows through greenDAO's AbstractDao, keyed by the
 * nullable Long mId. The table has nineteen columns: seventeen strings, the int exerciseMode, and
 * the key last, which puts the key at ordinal 18, bind slot 19 and cursor position offset+18.
 * createTable also adds a unique index on M_DATE and USER_ID. The bindValues pair writes an entity
 * into a statement in column order, and readKey and the readEntity pair read it back. An insert
 * with a null mId lets SQLite choose the rowid, which updateKeyAfterInsert copies into the entity.
 */
package com.zalleren.jchealth_aijiu.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalleren.jchealth_aijiu.model.publicmode.PathRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PATH_RECORD".
*/
public class PathRecordDao extends AbstractDao<PathRecord, Long> {

    /**
     * Same name the SQL in createTable and dropTable spells out; all three change together.
     */
    public static final String TABLENAME = "PATH_RECORD";

    /**
     * Properties of entity PathRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the cursor position relative to the offset and one less than the bind
         * slot, so MDistance is read at offset+0 and bound to slot 1.
         */
        public final static Property MDistance = new Property(0, String.class, "mDistance", false, "M_DISTANCE");
        public final static Property MDuration = new Property(1, String.class, "mDuration", false, "M_DURATION");
        public final static Property MStep = new Property(2, String.class, "mStep", false, "M_STEP");
        public final static Property MAveragespeed = new Property(3, String.class, "mAveragespeed", false, "M_AVERAGESPEED");
        public final static Property MDate = new Property(4, String.class, "mDate", false, "M_DATE");
        public final static Property Pathline = new Property(5, String.class, "pathline", false, "PATHLINE");
        public final static Property Stratpoint = new Property(6, String.class, "stratpoint", false, "STRATPOINT");
        public final static Property Endpoint = new Property(7, String.class, "endpoint", false, "ENDPOINT");
        public final static Property CalString = new Property(8, String.class, "calString", false, "CAL_STRING");
        public final static Property SpeedListString = new Property(9, String.class, "speedListString", false, "SPEED_LIST_STRING");
        public final static Property HeartListString = new Property(10, String.class, "heartListString", false, "HEART_LIST_STRING");
        public final static Property DistanceBeat = new Property(11, String.class, "distanceBeat", false, "DISTANCE_BEAT");
        public final static Property StepListString = new Property(12, String.class, "stepListString", false, "STEP_LIST_STRING");
        public final static Property PaceListString = new Property(13, String.class, "paceListString", false, "PACE_LIST_STRING");
        /**
         * Heart is stored as TEXT here, not as a number, so it is bound with bindString and read
         * with getString.
         */
        public final static Property Heart = new Property(14, String.class, "heart", false, "HEART");
        public final static Property Address = new Property(15, String.class, "address", false, "ADDRESS");
        public final static Property UserId = new Property(16, String.class, "userId", false, "USER_ID");
        /**
         * ExerciseMode is the only primitive field, so its column is NOT NULL and it is always
         * bound.
         */
        public final static Property ExerciseMode = new Property(17, int.class, "exerciseMode", false, "EXERCISE_MODE");
        /**
         * MId is the key and the last column; moving it changes readKey's offset+18 and bind slot
         * 19 as well.
         */
        public final static Property MId = new Property(18, Long.class, "mId", true, "M_ID");
    }


    public PathRecordDao(DaoConfig config) {
        super(config);
    }
    
    public PathRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix applies to both the table and the index statement, so with ifNotExists true a
        // repeat call leaves both in place; with false, it fails on the existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // M_ID as INTEGER PRIMARY KEY is SQLite's rowid and is filled in when NULL is inserted.
        // Under the unique index that follows, two rows may not share both M_DATE and USER_ID.
        // SQLite treats NULLs as distinct, so rows with a null date or userId never clash.
        db.execSQL("CREATE TABLE " + constraint + "\"PATH_RECORD\" (" +
                "\"M_DISTANCE\" TEXT," + // 0: mDistance
                "\"M_DURATION\" TEXT," + // 1: mDuration
                "\"M_STEP\" TEXT," + // 2: mStep
                "\"M_AVERAGESPEED\" TEXT," + // 3: mAveragespeed
                "\"M_DATE\" TEXT," + // 4: mDate
                "\"PATHLINE\" TEXT," + // 5: pathline
                "\"STRATPOINT\" TEXT," + // 6: stratpoint
                "\"ENDPOINT\" TEXT," + // 7: endpoint
                "\"CAL_STRING\" TEXT," + // 8: calString
                "\"SPEED_LIST_STRING\" TEXT," + // 9: speedListString
                "\"HEART_LIST_STRING\" TEXT," + // 10: heartListString
                "\"DISTANCE_BEAT\" TEXT," + // 11: distanceBeat
                "\"STEP_LIST_STRING\" TEXT," + // 12: stepListString
                "\"PACE_LIST_STRING\" TEXT," + // 13: paceListString
                "\"HEART\" TEXT," + // 14: heart
                "\"ADDRESS\" TEXT," + // 15: address
                "\"USER_ID\" TEXT," + // 16: userId
                "\"EXERCISE_MODE\" INTEGER NOT NULL ," + // 17: exerciseMode
                "\"M_ID\" INTEGER PRIMARY KEY );"); // 18: mId
        // Add Indexes: one user's record at one date is one row, so a record read again replaces it
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_PATH_RECORD_M_DATE_DESC_USER_ID_DESC ON \"PATH_RECORD\"" +
                " (\"M_DATE\" DESC,\"USER_ID\" DESC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, dropping the table also drops its index.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PATH_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PathRecord entity) {
        // Seventeen slots may be skipped for null fields, and the statement keeps old bindings. If
        // the previous entity had heart set and this one has null, slot 15 would keep the old
        // string without this clear instead of becoming NULL.
        stmt.clearBindings();
 
        // Each string field follows the same pattern: bind when non-null, otherwise leave the slot
        // NULL; slot numbers run from 1 in ordinal order.
        String mDistance = entity.getMDistance();
        if (mDistance != null) {
            stmt.bindString(1, mDistance);
        }
 
        String mDuration = entity.getMDuration();
        if (mDuration != null) {
            stmt.bindString(2, mDuration);
        }
 
        String mStep = entity.getMStep();
        if (mStep != null) {
            stmt.bindString(3, mStep);
        }
 
        String mAveragespeed = entity.getMAveragespeed();
        if (mAveragespeed != null) {
            stmt.bindString(4, mAveragespeed);
        }
 
        // mDate in slot 5 and userId in slot 17 form the unique index; a null in either exempts
        // the row from the duplicate check.
        String mDate = entity.getMDate();
        if (mDate != null) {
            stmt.bindString(5, mDate);
        }
 
        String pathline = entity.getPathline();
        if (pathline != null) {
            stmt.bindString(6, pathline);
        }
 
        String stratpoint = entity.getStratpoint();
        if (stratpoint != null) {
            stmt.bindString(7, stratpoint);
        }
 
        String endpoint = entity.getEndpoint();
        if (endpoint != null) {
            stmt.bindString(8, endpoint);
        }
 
        String calString = entity.getCalString();
        if (calString != null) {
            stmt.bindString(9, calString);
        }
 
        String speedListString = entity.getSpeedListString();
        if (speedListString != null) {
            stmt.bindString(10, speedListString);
        }
 
        String heartListString = entity.getHeartListString();
        if (heartListString != null) {
            stmt.bindString(11, heartListString);
        }
 
        String distanceBeat = entity.getDistanceBeat();
        if (distanceBeat != null) {
            stmt.bindString(12, distanceBeat);
        }
 
        String stepListString = entity.getStepListString();
        if (stepListString != null) {
            stmt.bindString(13, stepListString);
        }
 
        String paceListString = entity.getPaceListString();
        if (paceListString != null) {
            stmt.bindString(14, paceListString);
        }
 
        String heart = entity.getHeart();
        if (heart != null) {
            stmt.bindString(15, heart);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(16, address);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(17, userId);
        }
        // The int widens to long and is bound even when 0, matching the NOT NULL column.
        stmt.bindLong(18, entity.getExerciseMode());
 
        // A null mId leaves slot 19 NULL, so SQLite assigns the next rowid.
        Long mId = entity.getMId();
        if (mId != null) {
            stmt.bindLong(19, mId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PathRecord entity) {
        // Same nineteen-slot mapping for the platform SQLiteStatement; a slot change must be made
        // here and in the overload above.
        stmt.clearBindings();
 
        String mDistance = entity.getMDistance();
        if (mDistance != null) {
            stmt.bindString(1, mDistance);
        }
 
        String mDuration = entity.getMDuration();
        if (mDuration != null) {
            stmt.bindString(2, mDuration);
        }
 
        String mStep = entity.getMStep();
        if (mStep != null) {
            stmt.bindString(3, mStep);
        }
 
        String mAveragespeed = entity.getMAveragespeed();
        if (mAveragespeed != null) {
            stmt.bindString(4, mAveragespeed);
        }
 
        String mDate = entity.getMDate();
        if (mDate != null) {
            stmt.bindString(5, mDate);
        }
 
        String pathline = entity.getPathline();
        if (pathline != null) {
            stmt.bindString(6, pathline);
        }
 
        String stratpoint = entity.getStratpoint();
        if (stratpoint != null) {
            stmt.bindString(7, stratpoint);
        }
 
        String endpoint = entity.getEndpoint();
        if (endpoint != null) {
            stmt.bindString(8, endpoint);
        }
 
        String calString = entity.getCalString();
        if (calString != null) {
            stmt.bindString(9, calString);
        }
 
        String speedListString = entity.getSpeedListString();
        if (speedListString != null) {
            stmt.bindString(10, speedListString);
        }
 
        String heartListString = entity.getHeartListString();
        if (heartListString != null) {
            stmt.bindString(11, heartListString);
        }
 
        String distanceBeat = entity.getDistanceBeat();
        if (distanceBeat != null) {
            stmt.bindString(12, distanceBeat);
        }
 
        String stepListString = entity.getStepListString();
        if (stepListString != null) {
            stmt.bindString(13, stepListString);
        }
 
        String paceListString = entity.getPaceListString();
        if (paceListString != null) {
            stmt.bindString(14, paceListString);
        }
 
        String heart = entity.getHeart();
        if (heart != null) {
            stmt.bindString(15, heart);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(16, address);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(17, userId);
        }
        stmt.bindLong(18, entity.getExerciseMode());
 
        Long mId = entity.getMId();
        if (mId != null) {
            stmt.bindLong(19, mId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the last column, so with offset 0 it is column 18; NULL gives a null key.
        return cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18);
    }    

    @Override
    public PathRecord readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the ordinals 0 to 18, with every string null-checked and
        // mId last.
        PathRecord entity = new PathRecord(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // mDistance
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mDuration
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mStep
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mAveragespeed
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pathline
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // stratpoint
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // endpoint
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // calString
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // speedListString
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // heartListString
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // distanceBeat
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // stepListString
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // paceListString
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // heart
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // address
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // userId
            cursor.getInt(offset + 17), // exerciseMode
            cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18) // mId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PathRecord entity, int offset) {
        // Refills an existing entity in place, reading the same positions as the constructor path.
        entity.setMDistance(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMDuration(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMStep(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMAveragespeed(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPathline(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStratpoint(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEndpoint(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCalString(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSpeedListString(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setHeartListString(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDistanceBeat(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setStepListString(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPaceListString(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setHeart(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setAddress(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setUserId(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        // No null check is needed, since the EXERCISE_MODE column is NOT NULL.
        entity.setExerciseMode(cursor.getInt(offset + 17));
        // The key is read from offset+18, as in readKey.
        entity.setMId(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PathRecord entity, long rowId) {
        // M_ID aliases the rowid, so the rowId returned by the insert is the row's M_ID, and
        // storing it makes getKey return it.
        entity.setMId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PathRecord entity) {
        if(entity != null) {
            // A null entity yields a null key.
            return entity.getMId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PathRecord entity) {
        // True once mId is set, whether from an insert or a read; the entity must not be null,
        // unlike in getKey.
        return entity.getMId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows updates through the DAO, which locate the row by its M_ID key.
        return true;
    }
    
}
