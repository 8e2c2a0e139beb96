/*
 * Maps BindDeviceInfo entities to the BIND_DEVICE_INFO table, keyed by the MAC address string.
 * greenDAO's AbstractDao calls bindValues to fill insert and update statements and readEntity to
 * build entities from query cursors. Four orders must stay aligned: Property ordinals, CREATE
 * TABLE columns, bind indexes (ordinal plus one) and cursor offsets (offset plus ordinal).
 * Changing a field means editing the Properties, createTable, both bindValues methods and both
 * readEntity methods together.
 */
package com.zalleren.jchealth_aijiu.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalleren.jchealth_aijiu.model.publicmode.BindDeviceInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "BIND_DEVICE_INFO".
*/
public class BindDeviceInfoDao extends AbstractDao<BindDeviceInfo, String> {

    /**
     * Table name as used in the quoted SQL below.
     */
    public static final String TABLENAME = "BIND_DEVICE_INFO";

    /**
     * Properties of entity BindDeviceInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal, which is also the cursor offset read
         * below. The fourth marks the primary key, and only MacAddress sets it.
         */
        public final static Property Isdfu = new Property(0, boolean.class, "isdfu", false, "ISDFU");
        public final static Property DeviceName = new Property(1, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property Rssis = new Property(3, int.class, "rssis", false, "RSSIS");
        /**
         * Primary key: a TEXT column holding the device MAC address, not the SQLite row id.
         */
        public final static Property MacAddress = new Property(4, String.class, "macAddress", true, "MAC_ADDRESS");
        public final static Property DeviceVersion = new Property(5, String.class, "deviceVersion", false, "DEVICE_VERSION");
        public final static Property Battery = new Property(6, String.class, "battery", false, "BATTERY");
        /**
         * Boxed Boolean, so this column may hold NULL, unlike the primitive boolean columns, which
         * are NOT NULL.
         */
        public final static Property Have_newversion = new Property(7, Boolean.class, "have_newversion", false, "HAVE_NEWVERSION");
        public final static Property Devicetype = new Property(8, int.class, "devicetype", false, "DEVICETYPE");
        public final static Property Imei = new Property(9, String.class, "imei", false, "IMEI");
        public final static Property Phonecode = new Property(10, String.class, "phonecode", false, "PHONECODE");
        public final static Property WatchId = new Property(11, String.class, "watchId", false, "WATCH_ID");
        public final static Property State = new Property(12, String.class, "state", false, "STATE");
        public final static Property Isadmin = new Property(13, boolean.class, "Isadmin", false, "ISADMIN");
        public final static Property Phone = new Property(14, String.class, "phone", false, "PHONE");
        public final static Property ImId = new Property(15, String.class, "imId", false, "IM_ID");
        public final static Property GroupId = new Property(16, String.class, "groupId", false, "GROUP_ID");
        public final static Property Nickname = new Property(17, String.class, "Nickname", false, "NICKNAME");
        public final static Property Alias = new Property(18, String.class, "alias", false, "ALIAS");
    }


    public BindDeviceInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The constructor that takes a DaoSession, so the DAO shares the session's identity scope.
     */
    public BindDeviceInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Primitive fields get NOT NULL columns because they always have a value; String and
        // Boolean fields stay nullable. With ifNotExists true, running this on an existing table
        // does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BIND_DEVICE_INFO\" (" +
                "\"ISDFU\" INTEGER NOT NULL ," + // 0: isdfu
                "\"DEVICE_NAME\" TEXT," + // 1: deviceName
                "\"USER_ID\" TEXT," + // 2: userId
                "\"RSSIS\" INTEGER NOT NULL ," + // 3: rssis
                "\"MAC_ADDRESS\" TEXT PRIMARY KEY NOT NULL ," + // 4: macAddress
                "\"DEVICE_VERSION\" TEXT," + // 5: deviceVersion
                "\"BATTERY\" TEXT," + // 6: battery
                "\"HAVE_NEWVERSION\" INTEGER," + // 7: have_newversion
                "\"DEVICETYPE\" INTEGER NOT NULL ," + // 8: devicetype
                "\"IMEI\" TEXT," + // 9: imei
                "\"PHONECODE\" TEXT," + // 10: phonecode
                "\"WATCH_ID\" TEXT," + // 11: watchId
                "\"STATE\" TEXT," + // 12: state
                "\"ISADMIN\" INTEGER NOT NULL ," + // 13: Isadmin
                "\"PHONE\" TEXT," + // 14: phone
                "\"IM_ID\" TEXT," + // 15: imId
                "\"GROUP_ID\" TEXT," + // 16: groupId
                "\"NICKNAME\" TEXT," + // 17: Nickname
                "\"ALIAS\" TEXT);"); // 18: alias
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, the statement fails when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BIND_DEVICE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BindDeviceInfo entity) {
        // Statements are reused between entities. Clearing first makes each null field skipped
        // below go in as NULL, instead of keeping the value bound for the previous entity.
        stmt.clearBindings();
        // Booleans are stored as 1 or 0 in INTEGER columns.
        stmt.bindLong(1, entity.getIsdfu() ? 1L: 0L);
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(2, deviceName);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
        stmt.bindLong(4, entity.getRssis());
 
        String macAddress = entity.getMacAddress();
        // A null MAC address leaves parameter 5 unbound, so it is NULL. The column is PRIMARY KEY
        // NOT NULL, so that insert fails with a constraint error.
        if (macAddress != null) {
            stmt.bindString(5, macAddress);
        }
 
        String deviceVersion = entity.getDeviceVersion();
        if (deviceVersion != null) {
            stmt.bindString(6, deviceVersion);
        }
 
        String battery = entity.getBattery();
        if (battery != null) {
            stmt.bindString(7, battery);
        }
 
        Boolean have_newversion = entity.getHave_newversion();
        if (have_newversion != null) {
            // A null Boolean stays NULL in the column; true becomes 1 and false becomes 0, so all
            // three states survive a round trip.
            stmt.bindLong(8, have_newversion ? 1L: 0L);
        }
        stmt.bindLong(9, entity.getDevicetype());
 
        String imei = entity.getImei();
        if (imei != null) {
            stmt.bindString(10, imei);
        }
 
        String phonecode = entity.getPhonecode();
        if (phonecode != null) {
            stmt.bindString(11, phonecode);
        }
 
        String watchId = entity.getWatchId();
        if (watchId != null) {
            stmt.bindString(12, watchId);
        }
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(13, state);
        }
        // Isadmin is a primitive, so it is always bound.
        stmt.bindLong(14, entity.getIsadmin() ? 1L: 0L);
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(15, phone);
        }
 
        String imId = entity.getImId();
        if (imId != null) {
            stmt.bindString(16, imId);
        }
 
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(17, groupId);
        }
 
        String Nickname = entity.getNickname();
        if (Nickname != null) {
            stmt.bindString(18, Nickname);
        }
 
        String alias = entity.getAlias();
        if (alias != null) {
            stmt.bindString(19, alias);
        }
    }

    /**
     * Same bindings as the DatabaseStatement variant but for the platform SQLiteStatement; both
     * must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BindDeviceInfo entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getIsdfu() ? 1L: 0L);
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(2, deviceName);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
        stmt.bindLong(4, entity.getRssis());
 
        String macAddress = entity.getMacAddress();
        if (macAddress != null) {
            stmt.bindString(5, macAddress);
        }
 
        String deviceVersion = entity.getDeviceVersion();
        if (deviceVersion != null) {
            stmt.bindString(6, deviceVersion);
        }
 
        String battery = entity.getBattery();
        if (battery != null) {
            stmt.bindString(7, battery);
        }
 
        Boolean have_newversion = entity.getHave_newversion();
        if (have_newversion != null) {
            stmt.bindLong(8, have_newversion ? 1L: 0L);
        }
        stmt.bindLong(9, entity.getDevicetype());
 
        String imei = entity.getImei();
        if (imei != null) {
            stmt.bindString(10, imei);
        }
 
        String phonecode = entity.getPhonecode();
        if (phonecode != null) {
            stmt.bindString(11, phonecode);
        }
 
        String watchId = entity.getWatchId();
        if (watchId != null) {
            stmt.bindString(12, watchId);
        }
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(13, state);
        }
        stmt.bindLong(14, entity.getIsadmin() ? 1L: 0L);
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(15, phone);
        }
 
        String imId = entity.getImId();
        if (imId != null) {
            stmt.bindString(16, imId);
        }
 
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(17, groupId);
        }
 
        String Nickname = entity.getNickname();
        if (Nickname != null) {
            stmt.bindString(18, Nickname);
        }
 
        String alias = entity.getAlias();
        if (alias != null) {
            stmt.bindString(19, alias);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset + 4 is the MAC_ADDRESS column, the key.
        return cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
    }    

    @Override
    public BindDeviceInfo readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; it can be non-zero when one
        // row holds several entities. Nullable columns are checked with isNull, because getShort
        // returns 0 for NULL and would turn a missing HAVE_NEWVERSION into false. Example: NULL
        // gives null, 0 gives false and 1 gives true.
        BindDeviceInfo entity = new BindDeviceInfo(
            cursor.getShort(offset + 0) != 0, // isdfu
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // deviceName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
            cursor.getInt(offset + 3), // rssis
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // macAddress
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // deviceVersion
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // battery
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // have_newversion
            cursor.getInt(offset + 8), // devicetype
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // imei
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // phonecode
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // watchId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // state
            cursor.getShort(offset + 13) != 0, // Isadmin
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // phone
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // imId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // groupId
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // Nickname
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // alias
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BindDeviceInfo entity, int offset) {
        // Same mapping as the constructor form, but it overwrites the fields of an existing
        // entity, so a cached object can be reloaded in place.
        entity.setIsdfu(cursor.getShort(offset + 0) != 0);
        entity.setDeviceName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRssis(cursor.getInt(offset + 3));
        entity.setMacAddress(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDeviceVersion(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBattery(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHave_newversion(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setDevicetype(cursor.getInt(offset + 8));
        entity.setImei(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPhonecode(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setWatchId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setState(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIsadmin(cursor.getShort(offset + 13) != 0);
        entity.setPhone(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setImId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setGroupId(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setNickname(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setAlias(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
     }
    
    @Override
    protected final String updateKeyAfterInsert(BindDeviceInfo entity, long rowId) {
        // rowId is ignored, because the key is the MAC address the entity already carries.
        return entity.getMacAddress();
    }
    
    @Override
    public String getKey(BindDeviceInfo entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getMacAddress();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BindDeviceInfo entity) {
        // Expects a non-null entity; true only when a MAC address is set.
        return entity.getMacAddress() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Rows have a key, so entities can be updated and refreshed by it.
        return true;
    }
    
}
