/*
 * Maps NotifyData objects, which have an optional Long id, a name and an enable flag, to
 * NOTIFY_DATA rows through greenDAO's AbstractDao. The id sits in the _id INTEGER PRIMARY KEY
 * column. An insert with a null id lets SQLite assign the rowid, and updateKeyAfterInsert stores
 * it back in the entity. bindValues writes slots 1 to 3 and the readEntity pair reads positions
 * offset+0 to offset+2, in the order fixed by the Properties ordinals.
 */
package com.zalleren.jchealth_aijiu.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalleren.jchealth_aijiu.model.publicmode.NotifyData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "NOTIFY_DATA".
*/
public class NotifyDataDao extends AbstractDao<NotifyData, Long> {

    public static final String TABLENAME = "NOTIFY_DATA";

    /**
     * Properties of entity NotifyData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key is a boxed Long, so null stands for an entity not yet inserted.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        /**
         * Enable is a primitive boolean, kept as an INTEGER NOT NULL column holding 1 or 0.
         */
        public final static Property Enable = new Property(2, boolean.class, "enable", false, "ENABLE");
    }


    public NotifyDataDao(DaoConfig config) {
        super(config);
    }
    
    public NotifyDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY is SQLite's rowid, which it assigns when NULL is inserted;
        // NAME alone may hold NULL among the stored values.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTIFY_DATA\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"ENABLE\" INTEGER NOT NULL );"); // 2: enable
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTIFY_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NotifyData entity) {
        // The compiled statement is reused, so clearing keeps a skipped null id or name from
        // keeping the last entity's value.
        stmt.clearBindings();
 
        // A null id leaves slot 1 NULL, so SQLite chooses the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        // true binds 1 and false binds 0; this slot is always bound.
        stmt.bindLong(3, entity.getEnable() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NotifyData entity) {
        // Same mapping for the platform SQLiteStatement; any slot change belongs in both
        // overloads.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getEnable() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL column, otherwise the id at offset+0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public NotifyData readEntity(Cursor cursor, int offset) {
        // Any nonzero value read by getShort becomes true, so a stored 1 gives true and a stored 0
        // gives false.
        NotifyData entity = new NotifyData(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.getShort(offset + 2) != 0 // enable
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, NotifyData entity, int offset) {
        // Refills an existing entity in place from the same positions as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEnable(cursor.getShort(offset + 2) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(NotifyData entity, long rowId) {
        // Writes the rowid chosen by SQLite into the entity, which makes it the entity's key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(NotifyData entity) {
        if(entity != null) {
            // A null entity yields a null key.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NotifyData entity) {
        // True once an id is set; the entity must not be null, unlike in getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
