/*
 * Maps BodyFatData objects to and from rows of the BODY_FAT_DATA table for greenDAO, storing each
 * of its seventeen fields as a nullable TEXT column keyed by the date string. Properties,
 * createTable, bindValues and readEntity all rely on one fixed column order: property ordinal n is
 * column n in the table and in the cursor, and statement parameter n + 1. DaoMaster creates and
 * drops the table through the static methods and registers this class. Sessions then call
 * bindValues when writing and readKey or readEntity when reading rows back. Because the key is the
 * date text rather than a rowid, key handling after insert just reads the date from the entity.
 */
package com.zalleren.jchealth_aijiu.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalleren.jchealth_aijiu.model.publicmode.BodyFatData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The String key type matches the DATE text primary key, so loads and deletes by key take the date
 * string.
 */
public class BodyFatDataDao extends AbstractDao<BodyFatData, String> {

    /**
     * Must agree with the quoted name hard-coded in createTable and dropTable, which do not read
     * this constant.
     */
    public static final String TABLENAME = "BODY_FAT_DATA";

    /**
     * Ordinals 0 to 16 give each field's column position, and only Date passes true as the
     * primary-key flag, so greenDAO treats DATE as the key column.
     */
    public static class Properties {
        public final static Property UserId = new Property(0, String.class, "userId", false, "USER_ID");
        public final static Property Address = new Property(1, String.class, "address", false, "ADDRESS");
        /**
         * Changing this key column means matching edits in readKey, getKey, hasKey and
         * updateKeyAfterInsert, which all hard-code the date as the key.
         */
        public final static Property Date = new Property(2, String.class, "date", true, "DATE");
        public final static Property Bfp = new Property(3, String.class, "bfp", false, "BFP");
        public final static Property Slm = new Property(4, String.class, "slm", false, "SLM");
        public final static Property Bwp = new Property(5, String.class, "bwp", false, "BWP");
        public final static Property Bmc = new Property(6, String.class, "bmc", false, "BMC");
        public final static Property Pp = new Property(7, String.class, "pp", false, "PP");
        public final static Property Vfr = new Property(8, String.class, "vfr", false, "VFR");
        public final static Property Sbw = new Property(9, String.class, "sbw", false, "SBW");
        public final static Property Bmi = new Property(10, String.class, "bmi", false, "BMI");
        public final static Property Mc = new Property(11, String.class, "mc", false, "MC");
        public final static Property Fc = new Property(12, String.class, "fc", false, "FC");
        public final static Property Wc = new Property(13, String.class, "wc", false, "WC");
        public final static Property Bmr = new Property(14, String.class, "bmr", false, "BMR");
        public final static Property Body_age = new Property(15, String.class, "body_age", false, "BODY_AGE");
        public final static Property Sbc = new Property(16, String.class, "sbc", false, "SBC");

    }


    public BodyFatDataDao(DaoConfig config) {
        super(config);
    }

    /**
     * The second argument attaches the owning DaoSession to this DAO.
     */
    public BodyFatDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on an existing table; with false it
        // fails if the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // DATE is the only NOT NULL column, so a record may lack any measurement but never its
        // date. Two records with the same date string conflict on the primary key even when their
        // userId differs.
        db.execSQL("CREATE TABLE " + constraint + "\"BODY_FAT_DATA\" (" +
                "\"USER_ID\" TEXT," + // 0: userId
                "\"ADDRESS\" TEXT," + // 1: address
                "\"DATE\" TEXT PRIMARY KEY NOT NULL ," + // 2: date
                "\"BFP\" TEXT," + // 3: bfp
                "\"SLM\" TEXT," + // 4: slm
                "\"BWP\" TEXT," + // 5: bwp
                "\"BMC\" TEXT," + // 6: bmc
                "\"PP\" TEXT," + // 7: pp
                "\"VFR\" TEXT," + // 8: vfr
                "\"SBW\" TEXT," + // 9: sbw
                "\"BMI\" TEXT," + // 10: bmi
                "\"MC\" TEXT," + // 11: mc
                "\"FC\" TEXT," + // 12: fc
                "\"WC\" TEXT," + // 13: wc
                "\"BMR\" TEXT," + // 14: bmr
                "\"BODY_AGE\" TEXT," + // 15: body_age
                "\"SBC\" TEXT);"); // 16: sbc
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the drop succeeds even when the table was never created, which
        // DevOpenHelper relies on during an upgrade.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BODY_FAT_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BodyFatData entity) {
        // Null fields are skipped rather than bound, so clearing first is what makes them NULL.
        // Without it, a reused statement could keep a value bound for the previous entity.
        stmt.clearBindings();

        java.lang.String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }

        java.lang.String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(2, address);
        }

        // The parameter index is the ordinal plus one because SQLite parameters start at 1: date,
        // ordinal 2, binds at 3. A null date leaves the slot NULL, and the insert then fails on
        // the NOT NULL key.
        java.lang.String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }

        java.lang.String bfp = entity.getBfp();
        if (bfp != null) {
            stmt.bindString(4, bfp);
        }

        java.lang.String slm = entity.getSlm();
        if (slm != null) {
            stmt.bindString(5, slm);
        }

        java.lang.String bwp = entity.getBwp();
        if (bwp != null) {
            stmt.bindString(6, bwp);
        }

        java.lang.String bmc = entity.getBmc();
        if (bmc != null) {
            stmt.bindString(7, bmc);
        }

        java.lang.String pp = entity.getPp();
        if (pp != null) {
            stmt.bindString(8, pp);
        }

        java.lang.String vfr = entity.getVfr();
        if (vfr != null) {
            stmt.bindString(9, vfr);
        }

        java.lang.String sbw = entity.getSbw();
        if (sbw != null) {
            stmt.bindString(10, sbw);
        }

        java.lang.String bmi = entity.getBmi();
        if (bmi != null) {
            stmt.bindString(11, bmi);
        }

        java.lang.String mc = entity.getMc();
        if (mc != null) {
            stmt.bindString(12, mc);
        }

        java.lang.String fc = entity.getFc();
        if (fc != null) {
            stmt.bindString(13, fc);
        }

        java.lang.String wc = entity.getWc();
        if (wc != null) {
            stmt.bindString(14, wc);
        }

        java.lang.String bmr = entity.getBmr();
        if (bmr != null) {
            stmt.bindString(15, bmr);
        }

        // Body_age and sbc bind at 16 and 17, the last two columns. A new field must be appended
        // at the same position here, in the other bindValues, in createTable and in both
        // readEntity methods.
        java.lang.String body_age = entity.getBody_age();
        if (body_age != null) {
            stmt.bindString(16, body_age);
        }
        java.lang.String sbc = entity.getSbc();
        if (sbc != null) {
            stmt.bindString(17, sbc);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BodyFatData entity) {
        // Same binding as the DatabaseStatement overload above, for the raw Android statement
        // type. The two must stay identical, or rows would differ depending on which statement
        // type greenDAO uses.
        stmt.clearBindings();

        java.lang.String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }

        java.lang.String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(2, address);
        }

        java.lang.String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }

        java.lang.String bfp = entity.getBfp();
        if (bfp != null) {
            stmt.bindString(4, bfp);
        }

        java.lang.String slm = entity.getSlm();
        if (slm != null) {
            stmt.bindString(5, slm);
        }

        java.lang.String bwp = entity.getBwp();
        if (bwp != null) {
            stmt.bindString(6, bwp);
        }

        java.lang.String bmc = entity.getBmc();
        if (bmc != null) {
            stmt.bindString(7, bmc);
        }

        java.lang.String pp = entity.getPp();
        if (pp != null) {
            stmt.bindString(8, pp);
        }

        java.lang.String vfr = entity.getVfr();
        if (vfr != null) {
            stmt.bindString(9, vfr);
        }

        java.lang.String sbw = entity.getSbw();
        if (sbw != null) {
            stmt.bindString(10, sbw);
        }

        java.lang.String bmi = entity.getBmi();
        if (bmi != null) {
            stmt.bindString(11, bmi);
        }

        java.lang.String mc = entity.getMc();
        if (mc != null) {
            stmt.bindString(12, mc);
        }

        java.lang.String fc = entity.getFc();
        if (fc != null) {
            stmt.bindString(13, fc);
        }

        java.lang.String wc = entity.getWc();
        if (wc != null) {
            stmt.bindString(14, wc);
        }

        java.lang.String bmr = entity.getBmr();
        if (bmr != null) {
            stmt.bindString(15, bmr);
        }

        java.lang.String body_age = entity.getBody_age();
        if (body_age != null) {
            stmt.bindString(16, body_age);
        }
        java.lang.String sbc = entity.getSbc();
        if (sbc != null) {
            stmt.bindString(17, sbc);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset + 2, where offset is the cursor column at which this
        // table's columns begin. This lets greenDAO obtain the key without building a whole
        // entity.
        return cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
    }

    /**
     * @inheritdoc
     */
    @Override
    public BodyFatData readEntity(Cursor cursor, int offset) {
        // Arguments go in column order, so the BodyFatData constructor must take its seventeen
        // strings in that same order. For example, with offset 0, column 2 fills the date
        // parameter. Each isNull check turns a SQL NULL into a Java null.
        BodyFatData entity = new BodyFatData( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // address
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // date
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // bfp
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // slm
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // bwp
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // bmc
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // pp
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // vfr
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // sbw
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // bmi
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // mc
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // fc
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // wc
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // bmr
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15),  // body_age
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16)  // sbc
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, BodyFatData entity, int offset) {
        // Refills an existing entity in place, overwriting every field, including the date key. A
        // field whose column is NULL becomes null rather than keeping its old value.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBfp(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSlm(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBwp(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBmc(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPp(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setVfr(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSbw(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBmi(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMc(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setFc(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setWc(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setBmr(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setBody_age(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSbc(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final String updateKeyAfterInsert(BodyFatData entity, long rowId) {
        // Ignores rowId because the key is the date text the entity already carries, not SQLite's
        // rowid, so nothing has to be written back after insert.
        return entity.getDate();
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(BodyFatData entity) {
        // Returns null for a null entity; for any other entity the key is its date, which may
        // itself be null.
        if (entity != null) {
            return entity.getDate();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(BodyFatData entity) {
        // Unlike getKey, this calls getDate directly, so it expects a non-null entity. An entity
        // without a date counts as having no key.
        return entity.getDate() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Permits update calls on this table. An update finds its row by the date key, so changing
        // an entity's date before updating targets a different row.
        return true;
    }

}
