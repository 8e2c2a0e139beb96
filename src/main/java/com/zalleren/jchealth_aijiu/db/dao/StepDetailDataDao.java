/*
 * Maps StepDetailData objects to rows of STEP_DETAIL_DATA through greenDAO, with all seven fields
 * as nullable TEXT and no primary key. createTable and dropTable manage the schema. bindValues
 * fills statement parameters 1 to 7 from the entity, and readEntity reads cursor columns offset to
 * offset+6 back, both in Properties order. A unique index over DATE, ADDRESS and USER_ID allows
 * one row for each combination of the three.
 */
package com.zalleren.jchealth_aijiu.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalleren.jchealth_aijiu.model.publicmode.StepDetailData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "STEP_DETAIL_DATA".
*/
public class StepDetailDataDao extends AbstractDao<StepDetailData, Void> {

    public static final String TABLENAME = "STEP_DETAIL_DATA";

    /**
     * Properties of entity StepDetailData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property UserId = new Property(0, String.class, "userId", false, "USER_ID");
        public final static Property Address = new Property(1, String.class, "address", false, "ADDRESS");
        public final static Property Date = new Property(2, String.class, "date", false, "DATE");
        /**
         * Stored as TEXT like the other measures; the DAO does no parsing of its contents.
         */
        public final static Property MinterStep = new Property(3, String.class, "minterStep", false, "MINTER_STEP");
        public final static Property Step = new Property(4, String.class, "step", false, "STEP");
        public final static Property Distance = new Property(5, String.class, "distance", false, "DISTANCE");
        public final static Property Cal = new Property(6, String.class, "cal", false, "CAL");
    }


    public StepDetailDataDao(DaoConfig config) {
        super(config);
    }
    
    public StepDetailDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Applied to both the CREATE TABLE and CREATE UNIQUE INDEX statements, so a true flag
        // makes the call do nothing when the schema already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The unique index covers DATE but no time column, so a second row with the same date,
        // address and user id is rejected on insert. Rows whose date is NULL never clash, since
        // SQLite counts NULLs as distinct.
        db.execSQL("CREATE TABLE " + constraint + "\"STEP_DETAIL_DATA\" (" +
                "\"USER_ID\" TEXT," + // 0: userId
                "\"ADDRESS\" TEXT," + // 1: address
                "\"DATE\" TEXT," + // 2: date
                "\"MINTER_STEP\" TEXT," + // 3: minterStep
                "\"STEP\" TEXT," + // 4: step
                "\"DISTANCE\" TEXT," + // 5: distance
                "\"CAL\" TEXT);"); // 6: cal
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_STEP_DETAIL_DATA_DATE_DESC_ADDRESS_DESC_USER_ID_DESC ON \"STEP_DETAIL_DATA\"" +
                " (\"DATE\" DESC,\"ADDRESS\" DESC,\"USER_ID\" DESC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false and the table absent, execSQL raises an error instead of doing
        // nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STEP_DETAIL_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StepDetailData entity) {
        // Each null field below is skipped, so clearing first is what makes a skipped parameter
        // NULL rather than a leftover from the last entity bound to this statement.
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(2, address);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }
 
        String minterStep = entity.getMinterStep();
        if (minterStep != null) {
            // Parameter 4 is minterStep, Property ordinal 3: parameters count from 1, ordinals
            // from 0.
            stmt.bindString(4, minterStep);
        }
 
        String step = entity.getStep();
        if (step != null) {
            stmt.bindString(5, step);
        }
 
        String distance = entity.getDistance();
        if (distance != null) {
            stmt.bindString(6, distance);
        }
 
        String cal = entity.getCal();
        if (cal != null) {
            stmt.bindString(7, cal);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StepDetailData entity) {
        // Same mapping as the overload above, for Android's SQLiteStatement; keep both in step.
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(2, address);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }
 
        String minterStep = entity.getMinterStep();
        if (minterStep != null) {
            stmt.bindString(4, minterStep);
        }
 
        String step = entity.getStep();
        if (step != null) {
            stmt.bindString(5, step);
        }
 
        String distance = entity.getDistance();
        if (distance != null) {
            stmt.bindString(6, distance);
        }
 
        String cal = entity.getCal();
        if (cal != null) {
            stmt.bindString(7, cal);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so the Void key is always null.
        return null;
    }    

    @Override
    public StepDetailData readEntity(Cursor cursor, int offset) {
        // Field i is read from column offset+i, with NULL turned into null, so the cursor must
        // list the columns in createTable order starting at offset.
        StepDetailData entity = new StepDetailData(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // address
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // date
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // minterStep
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // step
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // distance
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // cal
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, StepDetailData entity, int offset) {
        // Overwrites all seven fields of an existing instance, using the same offsets as the
        // constructor path.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMinterStep(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStep(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDistance(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCal(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /**
     * rowId is dropped; StepDetailData has no field to hold it.
     */
    @Override
    protected final Void updateKeyAfterInsert(StepDetailData entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(StepDetailData entity) {
        // Returns null: without a key column there is no identity to report.
        return null;
    }

    @Override
    public boolean hasKey(StepDetailData entity) {
        // Always false, consistent with getKey.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true; StepDetailData has setters, which the in-place readEntity overload calls.
        return true;
    }
    
}
