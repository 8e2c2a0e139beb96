/*
 * Maps StepData objects to rows of STEP_DATA through greenDAO, storing all nine fields, counts and
 * amounts included, as nullable TEXT. createTable and dropTable manage the schema. bindValues
 * writes the fields into statement parameters 1 to 9, and readEntity reads them back from cursor
 * columns offset to offset+8, in the order set by Properties. There is no primary key. A unique
 * index on DATE rather than TIME, together with ADDRESS and USER_ID, keeps one row per date,
 * address and user id.
 */
package com.zalleren.jchealth_aijiu.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalleren.jchealth_aijiu.model.publicmode.StepData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "STEP_DATA".
*/
public class StepDataDao extends AbstractDao<StepData, Void> {

    /**
     * The SQL strings below write the table name out as a literal, so renaming needs both changed.
     */
    public static final String TABLENAME = "STEP_DATA";

    /**
     * Properties of entity StepData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property UserId = new Property(0, String.class, "userId", false, "USER_ID");
        public final static Property Address = new Property(1, String.class, "address", false, "ADDRESS");
        /**
         * Date and time are separate text columns; only date takes part in the unique index.
         */
        public final static Property Date = new Property(2, String.class, "date", false, "DATE");
        public final static Property Time = new Property(3, String.class, "time", false, "TIME");
        /**
         * Step, distance, cal and goal are Strings, so they are stored and compared as text: in
         * SQLite text order "900" sorts after "1200".
         */
        public final static Property Step = new Property(4, String.class, "step", false, "STEP");
        public final static Property Distance = new Property(5, String.class, "distance", false, "DISTANCE");
        public final static Property Cal = new Property(6, String.class, "cal", false, "CAL");
        public final static Property Goal = new Property(7, String.class, "goal", false, "GOAL");
        public final static Property ExerciseTime = new Property(8, String.class, "exerciseTime", false, "EXERCISE_TIME");
    }


    public StepDataDao(DaoConfig config) {
        super(config);
    }
    
    public StepDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, the IF NOT EXISTS prefix lands on both statements, so re-running on an
        // existing schema leaves it unchanged.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because the unique index leaves TIME out, inserting a second row for the same date,
        // address and user id fails even when its time differs. A row with a null date never
        // clashes, as SQLite treats NULLs as distinct.
        db.execSQL("CREATE TABLE " + constraint + "\"STEP_DATA\" (" +
                "\"USER_ID\" TEXT," + // 0: userId
                "\"ADDRESS\" TEXT," + // 1: address
                "\"DATE\" TEXT," + // 2: date
                "\"TIME\" TEXT," + // 3: time
                "\"STEP\" TEXT," + // 4: step
                "\"DISTANCE\" TEXT," + // 5: distance
                "\"CAL\" TEXT," + // 6: cal
                "\"GOAL\" TEXT," + // 7: goal
                "\"EXERCISE_TIME\" TEXT);"); // 8: exerciseTime
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_STEP_DATA_DATE_DESC_ADDRESS_DESC_USER_ID_DESC ON \"STEP_DATA\"" +
                " (\"DATE\" DESC,\"ADDRESS\" DESC,\"USER_ID\" DESC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STEP_DATA\"";
        // SQLite drops the table's unique index along with it.
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StepData entity) {
        // Needed because null fields below are skipped: after clearing, an unbound parameter is
        // NULL rather than a value left from the previous entity.
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            // Parameters are 1-based, one above each Property ordinal: userId is ordinal 0 and
            // parameter 1, and exerciseTime is ordinal 8 and parameter 9.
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
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(4, time);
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
 
        String goal = entity.getGoal();
        if (goal != null) {
            stmt.bindString(8, goal);
        }
 
        String exerciseTime = entity.getExerciseTime();
        if (exerciseTime != null) {
            stmt.bindString(9, exerciseTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StepData entity) {
        // Same mapping as the DatabaseStatement overload, for Android's SQLiteStatement; the two
        // must be kept identical.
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
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(4, time);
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
 
        String goal = entity.getGoal();
        if (goal != null) {
            stmt.bindString(8, goal);
        }
 
        String exerciseTime = entity.getExerciseTime();
        if (exerciseTime != null) {
            stmt.bindString(9, exerciseTime);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so the Void key is always null.
        return null;
    }    

    @Override
    public StepData readEntity(Cursor cursor, int offset) {
        // Each cursor column is read at offset plus its Property ordinal, and a NULL column
        // becomes a null field, so the query's column list must follow createTable's order.
        StepData entity = new StepData(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // address
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // date
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // time
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // step
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // distance
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // cal
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // goal
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // exerciseTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, StepData entity, int offset) {
        // Refreshes an existing instance: every field is overwritten, and a NULL column clears the
        // field to null.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStep(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDistance(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCal(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGoal(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setExerciseTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /**
     * rowId is ignored since StepData has no key field to take it.
     */
    @Override
    protected final Void updateKeyAfterInsert(StepData entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(StepData entity) {
        return null;
    }

    @Override
    public boolean hasKey(StepData entity) {
        // Always false, in line with getKey returning null.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true; StepData has the setters that the in-place readEntity overload calls.
        return true;
    }
    
}
