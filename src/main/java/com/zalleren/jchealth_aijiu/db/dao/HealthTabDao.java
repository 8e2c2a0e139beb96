/*
 * Maps HealthTab objects to rows of the HEALTH_TAB table through greenDAO's AbstractDao, keyed by
 * the long TYPE column. createTable and dropTable manage the schema. The two bindValues overloads
 * write an entity's four fields into a prepared statement, and readKey and the two readEntity
 * methods read them back from a cursor at a given column offset. The Properties ordinals, the
 * CREATE TABLE column list, the 1-based bind slots and the 0-based cursor positions all follow one
 * order, so adding or moving a field means changing every one of them together.
 */
package com.zalleren.jchealth_aijiu.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalleren.jchealth_aijiu.model.publicmode.HealthTab;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "HEALTH_TAB".
*/
public class HealthTabDao extends AbstractDao<HealthTab, Long> {

    /**
     * Same table name that createTable and dropTable spell out in their SQL; renaming the table
     * means changing all three.
     */
    public static final String TABLENAME = "HEALTH_TAB";

    /**
     * Properties of entity HealthTab.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position relative to the cursor offset and is one
         * less than its bind slot, so UserId reads from offset+0 and binds to slot 1.
         */
        public final static Property UserId = new Property(0, String.class, "userId", false, "USER_ID");
        public final static Property Position = new Property(1, int.class, "position", false, "POSITION");
        /**
         * Type is the only property flagged as primary key, and it is a primitive long, so an
         * entity always holds some key value.
         */
        public final static Property Type = new Property(2, long.class, "type", true, "TYPE");
        public final static Property Isshow = new Property(3, boolean.class, "isshow", false, "ISSHOW");
    }


    public HealthTabDao(DaoConfig config) {
        super(config);
    }
    
    public HealthTabDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on an existing table; with false a
        // second call fails because the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TYPE is INTEGER PRIMARY KEY, which SQLite uses as the rowid, so it is unique; POSITION
        // and ISSHOW are NOT NULL because they come from primitive fields, and only USER_ID may be
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_TAB\" (" +
                "\"USER_ID\" TEXT," + // 0: userId
                "\"POSITION\" INTEGER NOT NULL ," + // 1: position
                "\"TYPE\" INTEGER PRIMARY KEY NOT NULL ," + // 2: type
                "\"ISSHOW\" INTEGER NOT NULL );"); // 3: isshow
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true avoids an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_TAB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HealthTab entity) {
        // A compiled statement keeps its bindings between uses, so without this clear a null
        // userId, whose bind is skipped, would inherit the previous entity's string instead of
        // becoming NULL.
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
        // The int position widens to long; slot 2 is ordinal 1 plus one.
        stmt.bindLong(2, entity.getPosition());
        stmt.bindLong(3, entity.getType());
        // The boolean is stored as 1 or 0 in the INTEGER column.
        stmt.bindLong(4, entity.getIsshow() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HealthTab entity) {
        // Same mapping for the platform SQLiteStatement; any slot change must be made in both
        // overloads.
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
        stmt.bindLong(2, entity.getPosition());
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getIsshow() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at ordinal 2, so with offset 0 it comes from column 2; there is no null
        // check because the column is NOT NULL.
        return cursor.getLong(offset + 2);
    }    

    @Override
    public HealthTab readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the ordinals; only userId is null-checked, and isshow
        // becomes true for any nonzero stored value.
        HealthTab entity = new HealthTab(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.getInt(offset + 1), // position
            cursor.getLong(offset + 2), // type
            cursor.getShort(offset + 3) != 0 // isshow
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HealthTab entity, int offset) {
        // Refills an existing entity in place, using the same column positions as the constructor
        // path above.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPosition(cursor.getInt(offset + 1));
        entity.setType(cursor.getLong(offset + 2));
        entity.setIsshow(cursor.getShort(offset + 3) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HealthTab entity, long rowId) {
        // TYPE aliases the rowid, so the rowId returned by the insert equals the TYPE that was
        // bound, and this writes back the same number.
        entity.setType(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HealthTab entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getType();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HealthTab entity) {
        // Throws for every entity, so any caller that asks this DAO whether a HealthTab has a key
        // fails here.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows updates through the DAO, which find the row by the TYPE key.
        return true;
    }
    
}
