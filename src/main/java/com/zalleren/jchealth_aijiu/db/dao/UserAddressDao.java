/*
 * Maps UserAddress objects to rows of USER_ADDRESS for greenDAO, binding fields into statements on
 * write and rebuilding objects from cursor rows on read. The key is the nullable Long id in the
 * _id column, which is declared last: its ordinal and cursor position are 15 and its bind index is
 * 16. For an entity whose id is null, bindValues leaves _id NULL, SQLite assigns a row id, and
 * updateKeyAfterInsert copies it back into the entity. Every other column position must stay the
 * same across Properties, createTable, both bindValues overloads and both readEntity overloads.
 */
package com.zalleren.jchealth_aijiu.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalleren.jchealth_aijiu.model.publicmode.UserAddress;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "USER_ADDRESS".
*/
public class UserAddressDao extends AbstractDao<UserAddress, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "USER_ADDRESS";

    /**
     * Properties of entity UserAddress.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is a column position: the cursor index is offset + ordinal and the bind
         * index is ordinal + 1. Only Id passes true as the primary key flag.
         */
        public final static Property UserId = new Property(0, String.class, "UserId", false, "USER_ID");
        public final static Property IsDefault = new Property(1, boolean.class, "IsDefault", false, "IS_DEFAULT");
        public final static Property Name = new Property(2, String.class, "Name", false, "NAME");
        public final static Property Phone = new Property(3, String.class, "Phone", false, "PHONE");
        public final static Property Address = new Property(4, String.class, "Address", false, "ADDRESS");
        public final static Property Address_title = new Property(5, String.class, "Address_title", false, "ADDRESS_TITLE");
        public final static Property Address_Details = new Property(6, String.class, "Address_Details", false, "ADDRESS_DETAILS");
        /**
         * Longitude and Latitude are boxed Double, so they can be null, which maps to a NULL REAL
         * column rather than 0.0.
         */
        public final static Property Longitude = new Property(7, Double.class, "Longitude", false, "LONGITUDE");
        public final static Property Latitude = new Property(8, Double.class, "Latitude", false, "LATITUDE");
        public final static Property Type = new Property(9, int.class, "type", false, "TYPE");
        public final static Property Sefakm = new Property(10, int.class, "sefakm", false, "SEFAKM");
        public final static Property AreaType = new Property(11, int.class, "areaType", false, "AREA_TYPE");
        public final static Property AreaTypePermissions = new Property(12, int.class, "areaTypePermissions", false, "AREA_TYPE_PERMISSIONS");
        public final static Property Titlename = new Property(13, String.class, "Titlename", false, "TITLENAME");
        public final static Property Alias = new Property(14, String.class, "alias", false, "ALIAS");
        public final static Property Id = new Property(15, Long.class, "id", true, "_id");
    }


    public UserAddressDao(DaoConfig config) {
        super(config);
    }
    
    public UserAddressDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes repeated creation harmless. No index is created apart from the
        // primary key.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY is SQLite's row-id alias. A NULL bound there on insert therefore
        // gets a fresh id: 1 in an empty table, usually one more than the largest existing id
        // otherwise.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_ADDRESS\" (" +
                "\"USER_ID\" TEXT," + // 0: UserId
                "\"IS_DEFAULT\" INTEGER NOT NULL ," + // 1: IsDefault
                "\"NAME\" TEXT," + // 2: Name
                "\"PHONE\" TEXT," + // 3: Phone
                "\"ADDRESS\" TEXT," + // 4: Address
                "\"ADDRESS_TITLE\" TEXT," + // 5: Address_title
                "\"ADDRESS_DETAILS\" TEXT," + // 6: Address_Details
                "\"LONGITUDE\" REAL," + // 7: Longitude
                "\"LATITUDE\" REAL," + // 8: Latitude
                "\"TYPE\" INTEGER NOT NULL ," + // 9: type
                "\"SEFAKM\" INTEGER NOT NULL ," + // 10: sefakm
                "\"AREA_TYPE\" INTEGER NOT NULL ," + // 11: areaType
                "\"AREA_TYPE_PERMISSIONS\" INTEGER NOT NULL ," + // 12: areaTypePermissions
                "\"TITLENAME\" TEXT," + // 13: Titlename
                "\"ALIAS\" TEXT," + // 14: alias
                "\"_id\" INTEGER PRIMARY KEY );"); // 15: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a missing table makes execSQL fail. The stored addresses are
        // discarded.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_ADDRESS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserAddress entity) {
        // SQLite keeps earlier bindings on a reused statement. Clearing first makes each skipped
        // null field (strings, coordinates, id) stay NULL instead of carrying the previous
        // entity's value.
        stmt.clearBindings();
 
        String UserId = entity.getUserId();
        if (UserId != null) {
            stmt.bindString(1, UserId);
        }
        // IsDefault is a primitive boolean stored as INTEGER: true binds 1 and false binds 0.
        // readEntity turns any nonzero value back into true.
        stmt.bindLong(2, entity.getIsDefault() ? 1L: 0L);
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(3, Name);
        }
 
        String Phone = entity.getPhone();
        if (Phone != null) {
            stmt.bindString(4, Phone);
        }
 
        String Address = entity.getAddress();
        if (Address != null) {
            stmt.bindString(5, Address);
        }
 
        String Address_title = entity.getAddress_title();
        if (Address_title != null) {
            stmt.bindString(6, Address_title);
        }
 
        String Address_Details = entity.getAddress_Details();
        if (Address_Details != null) {
            stmt.bindString(7, Address_Details);
        }
 
        // Null coordinates are skipped and stay NULL after clearBindings.
        Double Longitude = entity.getLongitude();
        if (Longitude != null) {
            stmt.bindDouble(8, Longitude);
        }
 
        Double Latitude = entity.getLatitude();
        if (Latitude != null) {
            stmt.bindDouble(9, Latitude);
        }
        // The four int fields at indices 10 to 13 are always bound, matching their NOT NULL
        // columns.
        stmt.bindLong(10, entity.getType());
        stmt.bindLong(11, entity.getSefakm());
        stmt.bindLong(12, entity.getAreaType());
        stmt.bindLong(13, entity.getAreaTypePermissions());
 
        String Titlename = entity.getTitlename();
        if (Titlename != null) {
            stmt.bindString(14, Titlename);
        }
 
        String alias = entity.getAlias();
        if (alias != null) {
            stmt.bindString(15, alias);
        }
 
        // id is bound last, at index 16. When it is null the parameter stays NULL, which lets
        // SQLite choose the row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(16, id);
        }
    }

    /**
     * Mirror of the DatabaseStatement overload for Android's SQLiteStatement. Any column change
     * must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserAddress entity) {
        stmt.clearBindings();
 
        String UserId = entity.getUserId();
        if (UserId != null) {
            stmt.bindString(1, UserId);
        }
        stmt.bindLong(2, entity.getIsDefault() ? 1L: 0L);
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(3, Name);
        }
 
        String Phone = entity.getPhone();
        if (Phone != null) {
            stmt.bindString(4, Phone);
        }
 
        String Address = entity.getAddress();
        if (Address != null) {
            stmt.bindString(5, Address);
        }
 
        String Address_title = entity.getAddress_title();
        if (Address_title != null) {
            stmt.bindString(6, Address_title);
        }
 
        String Address_Details = entity.getAddress_Details();
        if (Address_Details != null) {
            stmt.bindString(7, Address_Details);
        }
 
        Double Longitude = entity.getLongitude();
        if (Longitude != null) {
            stmt.bindDouble(8, Longitude);
        }
 
        Double Latitude = entity.getLatitude();
        if (Latitude != null) {
            stmt.bindDouble(9, Latitude);
        }
        stmt.bindLong(10, entity.getType());
        stmt.bindLong(11, entity.getSefakm());
        stmt.bindLong(12, entity.getAreaType());
        stmt.bindLong(13, entity.getAreaTypePermissions());
 
        String Titlename = entity.getTitlename();
        if (Titlename != null) {
            stmt.bindString(14, Titlename);
        }
 
        String alias = entity.getAlias();
        if (alias != null) {
            stmt.bindString(15, alias);
        }
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(16, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the last column, so it is read at offset + 15. A NULL there gives null.
        return cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15);
    }    

    @Override
    public UserAddress readEntity(Cursor cursor, int offset) {
        // Builds the object through its all-fields constructor, so the argument order must match
        // both that constructor's parameters and the column order. Example: with offset 0, a row
        // whose IS_DEFAULT is 1 and LATITUDE is NULL yields isDefault true and latitude null.
        UserAddress entity = new UserAddress(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // UserId
            cursor.getShort(offset + 1) != 0, // IsDefault
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Phone
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Address
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Address_title
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Address_Details
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // Longitude
            cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8), // Latitude
            cursor.getInt(offset + 9), // type
            cursor.getInt(offset + 10), // sefakm
            cursor.getInt(offset + 11), // areaType
            cursor.getInt(offset + 12), // areaTypePermissions
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // Titlename
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // alias
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserAddress entity, int offset) {
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // Reads the 0/1 INTEGER column with getShort; any nonzero value becomes true.
        entity.setIsDefault(cursor.getShort(offset + 1) != 0);
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPhone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAddress(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAddress_title(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAddress_Details(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // isNull is checked first, so a NULL coordinate yields null instead of a number.
        entity.setLongitude(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setLatitude(cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8));
        entity.setType(cursor.getInt(offset + 9));
        entity.setSefakm(cursor.getInt(offset + 10));
        entity.setAreaType(cursor.getInt(offset + 11));
        entity.setAreaTypePermissions(cursor.getInt(offset + 12));
        entity.setTitlename(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAlias(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        // Overwrites the id as well, so after this call the entity carries the key of the row it
        // was read from.
        entity.setId(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UserAddress entity, long rowId) {
        // rowId equals the new row's _id because _id is the row-id alias. Storing it on the entity
        // gives it a key, so getKey returns it and hasKey becomes true.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserAddress entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserAddress entity) {
        // Unlike getKey, this dereferences entity directly, so the argument must not be null. It
        // is true only once id is set, for example by updateKeyAfterInsert or by a read.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
