/*
 * Maps UserInfo objects to rows of USER_INFO for greenDAO; the key is the text userId in column 6,
 * supplied by the entity rather than by a row id. Writes go through bindValues, which binds the
 * scalar fields and turns the device list into one string with the shared Level_Converter. Reads
 * go through readEntity, which runs the same converter in reverse. Because the key comes from the
 * entity, updateKeyAfterInsert hands back userId and ignores the SQLite row id. Column order in
 * Properties, createTable, the bind indices and the cursor offsets must stay aligned.
 */
package com.zalleren.jchealth_aijiu.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalleren.jchealth_aijiu.model.publicmode.UserInfo;
import com.zalleren.jchealth_aijiu.model.publicmode.Device;
import com.zalleren.jchealth_aijiu.model.publicmode.Level_Converter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "USER_INFO".
*/
public class UserInfoDao extends AbstractDao<UserInfo, String> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "USER_INFO";

    /**
     * A single converter instance per DAO serves both bindValues overloads and both readEntity
     * overloads. The stored text form of the device list is therefore written and parsed by the
     * same object.
     */
    private final Level_Converter deviceConverter = new Level_Converter();

    /**
     * Properties of entity UserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is a column position. UserId at 6 is the only primary key, and Device at 16
         * holds the converted list in a String column.
         */
        public final static Property Birthday = new Property(0, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Phone = new Property(1, String.class, "phone", false, "PHONE");
        public final static Property Userpwd = new Property(2, String.class, "userpwd", false, "USERPWD");
        public final static Property IconPath = new Property(3, String.class, "iconPath", false, "ICON_PATH");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Token = new Property(5, String.class, "token", false, "TOKEN");
        public final static Property UserId = new Property(6, String.class, "userId", true, "USER_ID");
        public final static Property Gender = new Property(7, int.class, "gender", false, "GENDER");
        public final static Property Age = new Property(8, int.class, "age", false, "AGE");
        public final static Property Height = new Property(9, int.class, "height", false, "HEIGHT");
        public final static Property Weight = new Property(10, int.class, "weight", false, "WEIGHT");
        public final static Property WeightLb = new Property(11, int.class, "weightLb", false, "WEIGHT_LB");
        public final static Property Hand = new Property(12, int.class, "hand", false, "HAND");
        public final static Property HeightLabel = new Property(13, int.class, "heightLabel", false, "HEIGHT_LABEL");
        public final static Property WeightLabel = new Property(14, int.class, "weightLabel", false, "WEIGHT_LABEL");
        public final static Property StepLength = new Property(15, int.class, "stepLength", false, "STEP_LENGTH");
        public final static Property Device = new Property(16, String.class, "device", false, "DEVICE");
    }


    public UserInfoDao(DaoConfig config) {
        super(config);
    }
    
    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating the table again on an existing schema does nothing
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // USER_ID is TEXT PRIMARY KEY NOT NULL, so an insert with a null userId fails. An insert
        // whose userId already exists also fails with a constraint error, while INSERT OR REPLACE
        // overwrites the old row.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO\" (" +
                "\"BIRTHDAY\" TEXT," + // 0: birthday
                "\"PHONE\" TEXT," + // 1: phone
                "\"USERPWD\" TEXT," + // 2: userpwd
                "\"ICON_PATH\" TEXT," + // 3: iconPath
                "\"NAME\" TEXT," + // 4: name
                "\"TOKEN\" TEXT," + // 5: token
                "\"USER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 6: userId
                "\"GENDER\" INTEGER NOT NULL ," + // 7: gender
                "\"AGE\" INTEGER NOT NULL ," + // 8: age
                "\"HEIGHT\" INTEGER NOT NULL ," + // 9: height
                "\"WEIGHT\" INTEGER NOT NULL ," + // 10: weight
                "\"WEIGHT_LB\" INTEGER NOT NULL ," + // 11: weightLb
                "\"HAND\" INTEGER NOT NULL ," + // 12: hand
                "\"HEIGHT_LABEL\" INTEGER NOT NULL ," + // 13: heightLabel
                "\"WEIGHT_LABEL\" INTEGER NOT NULL ," + // 14: weightLabel
                "\"STEP_LENGTH\" INTEGER NOT NULL ," + // 15: stepLength
                "\"DEVICE\" TEXT);"); // 16: device
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a missing table makes execSQL fail. Stored user rows are
        // discarded.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfo entity) {
        // SQLite keeps earlier bindings on a reused statement. Clearing first makes a skipped null
        // field, including the device list, stay NULL instead of taking the previous entity's
        // value.
        stmt.clearBindings();
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(1, birthday);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(2, phone);
        }
 
        String userpwd = entity.getUserpwd();
        if (userpwd != null) {
            stmt.bindString(3, userpwd);
        }
 
        String iconPath = entity.getIconPath();
        if (iconPath != null) {
            stmt.bindString(4, iconPath);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(6, token);
        }
 
        // A null userId is skipped like the other strings, leaving parameter 7 NULL, which the NOT
        // NULL primary key then rejects on insert.
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(7, userId);
        }
        // The nine int fields are always bound, at indices 8 to 16, matching their NOT NULL
        // INTEGER columns.
        stmt.bindLong(8, entity.getGender());
        stmt.bindLong(9, entity.getAge());
        stmt.bindLong(10, entity.getHeight());
        stmt.bindLong(11, entity.getWeight());
        stmt.bindLong(12, entity.getWeightLb());
        stmt.bindLong(13, entity.getHand());
        stmt.bindLong(14, entity.getHeightLabel());
        stmt.bindLong(15, entity.getWeightLabel());
        stmt.bindLong(16, entity.getStepLength());
 
        // A null list leaves DEVICE NULL. Any non-null list is passed to deviceConverter, and the
        // returned text is bound at index 17.
        List<Device> device = entity.getDevice();
        if (device != null) {
            stmt.bindString(17, deviceConverter.convertToDatabaseValue(device));
        }
    }

    /**
     * Mirror of the DatabaseStatement overload for Android's SQLiteStatement. Both must change
     * together, including the converter call.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        stmt.clearBindings();
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(1, birthday);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(2, phone);
        }
 
        String userpwd = entity.getUserpwd();
        if (userpwd != null) {
            stmt.bindString(3, userpwd);
        }
 
        String iconPath = entity.getIconPath();
        if (iconPath != null) {
            stmt.bindString(4, iconPath);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(6, token);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(7, userId);
        }
        stmt.bindLong(8, entity.getGender());
        stmt.bindLong(9, entity.getAge());
        stmt.bindLong(10, entity.getHeight());
        stmt.bindLong(11, entity.getWeight());
        stmt.bindLong(12, entity.getWeightLb());
        stmt.bindLong(13, entity.getHand());
        stmt.bindLong(14, entity.getHeightLabel());
        stmt.bindLong(15, entity.getWeightLabel());
        stmt.bindLong(16, entity.getStepLength());
 
        List<Device> device = entity.getDevice();
        if (device != null) {
            stmt.bindString(17, deviceConverter.convertToDatabaseValue(device));
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the primary key from offset + 6, the USER_ID position, not from the last column.
        return cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
    }    

    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        // Builds the entity through its all-fields constructor, in column order. DEVICE is
        // null-checked before conversion, so a NULL there yields a null list and the converter
        // only sees stored text. Example: with offset 0, a row whose DEVICE is NULL and GENDER is
        // 1 gives device null and gender 1.
        UserInfo entity = new UserInfo(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // birthday
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // phone
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userpwd
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // iconPath
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // token
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // userId
            cursor.getInt(offset + 7), // gender
            cursor.getInt(offset + 8), // age
            cursor.getInt(offset + 9), // height
            cursor.getInt(offset + 10), // weight
            cursor.getInt(offset + 11), // weightLb
            cursor.getInt(offset + 12), // hand
            cursor.getInt(offset + 13), // heightLabel
            cursor.getInt(offset + 14), // weightLabel
            cursor.getInt(offset + 15), // stepLength
            cursor.isNull(offset + 16) ? null : deviceConverter.convertToEntityProperty(cursor.getString(offset + 16)) // device
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        entity.setBirthday(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPhone(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserpwd(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIconPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setToken(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Also overwrites userId, the key, with the stored value.
        entity.setUserId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGender(cursor.getInt(offset + 7));
        entity.setAge(cursor.getInt(offset + 8));
        entity.setHeight(cursor.getInt(offset + 9));
        entity.setWeight(cursor.getInt(offset + 10));
        entity.setWeightLb(cursor.getInt(offset + 11));
        entity.setHand(cursor.getInt(offset + 12));
        entity.setHeightLabel(cursor.getInt(offset + 13));
        entity.setWeightLabel(cursor.getInt(offset + 14));
        entity.setStepLength(cursor.getInt(offset + 15));
        // Same null check as the constructor form: NULL gives null, and any other text is
        // converted back into a list.
        entity.setDevice(cursor.isNull(offset + 16) ? null : deviceConverter.convertToEntityProperty(cursor.getString(offset + 16)));
     }
    
    @Override
    protected final String updateKeyAfterInsert(UserInfo entity, long rowId) {
        // rowId is ignored. The key is the text userId the entity already carried into the insert,
        // so it is returned unchanged.
        return entity.getUserId();
    }
    
    @Override
    public String getKey(UserInfo entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserInfo entity) {
        // The entity must be non-null. Any non-null userId counts as a key, whether or not a row
        // with it exists.
        return entity.getUserId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
