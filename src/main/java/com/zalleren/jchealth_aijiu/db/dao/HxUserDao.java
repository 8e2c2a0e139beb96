/*
 * Maps HxUser objects, which have an optional Long id and a userid string, to HX_USER rows through
 * greenDAO's AbstractDao. The id lives in the _id INTEGER PRIMARY KEY column. When an entity with
 * a null id is inserted, the slot stays NULL, SQLite assigns the rowid, and updateKeyAfterInsert
 * copies it back into the entity. bindValues and the readEntity pair share one column order:
 * ordinal n is cursor position offset+n and bind slot n+1.
 */
package com.zalleren.jchealth_aijiu.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalleren.jchealth_aijiu.model.watch_for_the_elderly_2032.HxUser;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "HX_USER".
*/
public class HxUserDao extends AbstractDao<HxUser, Long> {

    public static final String TABLENAME = "HX_USER";

    /**
     * Properties of entity HxUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is a boxed Long, so null marks an entity with no key yet; it maps to column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Userid = new Property(1, String.class, "userid", false, "USERID");
    }


    public HxUserDao(DaoConfig config) {
        super(config);
    }
    
    public HxUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is INTEGER PRIMARY KEY, SQLite uses it as the rowid and fills it in when
        // NULL is inserted.
        db.execSQL("CREATE TABLE " + constraint + "\"HX_USER\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USERID\" TEXT);"); // 1: userid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HX_USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HxUser entity) {
        // Clearing stops a null id or userid from inheriting the previous entity's binding on this
        // reused statement.
        stmt.clearBindings();
 
        // A null id leaves slot 1 NULL so SQLite picks the rowid, usually one above the current
        // largest, so with rows 1 and 2 present it would be 3.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(2, userid);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HxUser entity) {
        // Same mapping for the platform SQLiteStatement; keep both overloads in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(2, userid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the column is NULL, otherwise the id at offset+0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HxUser readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the ordinals, with both columns null-checked.
        HxUser entity = new HxUser(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // userid
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HxUser entity, int offset) {
        // Refills an existing entity in place from the same positions.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HxUser entity, long rowId) {
        // Writes the assigned rowid back, so getKey returns it after the insert.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HxUser entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HxUser entity) {
        // True once the entity carries an id, whether from an insert or a read. The entity must
        // not be null here, unlike in getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
