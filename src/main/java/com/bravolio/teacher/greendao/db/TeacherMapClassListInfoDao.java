/*
 * Maps TeacherMapClassListInfo objects to and from the TEACHER_MAP_CLASS_LIST_INFO table for
 * greenDAO. The five Properties fix each column's position, and those positions are reused as
 * cursor offsets when reading and, plus one, as statement parameter indices when binding.
 * createTable and dropTable issue the DDL. The overridden hooks let the base DAO bind rows for
 * writes, rebuild objects from query cursors and store the row id back after an insert.
 */
package com.bravolio.teacher.greendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bravolio.teacher.greendao.bean.TeacherMapClassListInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TEACHER_MAP_CLASS_LIST_INFO".
*/
public class TeacherMapClassListInfoDao extends AbstractDao<TeacherMapClassListInfo, Long> {

    public static final String TABLENAME = "TEACHER_MAP_CLASS_LIST_INFO";

    /**
     * Properties of entity TeacherMapClassListInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the key column _id; reordering these entries would put them out of step
         * with the readEntity offsets and the bindValues indices.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Primitive int, matching a NOT NULL column, so reading it never has to handle null.
         */
        public final static Property Classid = new Property(1, int.class, "classid", false, "CLASSID");
        public final static Property Classname = new Property(2, String.class, "classname", false, "CLASSNAME");
        public final static Property Topteacherflag = new Property(3, String.class, "topteacherflag", false, "TOPTEACHERFLAG");
        public final static Property Count = new Property(4, int.class, "count", false, "COUNT");
    }

    public TeacherMapClassListInfoDao(DaoConfig config) {
        super(config);
    }
    
    public TeacherMapClassListInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so repeated
        // calls do not fail on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CLASSID is UNIQUE, so inserting a second row with the same classid fails with a
        // constraint error.
        db.execSQL("CREATE TABLE " + constraint + "\"TEACHER_MAP_CLASS_LIST_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CLASSID\" INTEGER NOT NULL UNIQUE ," + // 1: classid
                "\"CLASSNAME\" TEXT," + // 2: classname
                "\"TOPTEACHERFLAG\" TEXT," + // 3: topteacherflag
                "\"COUNT\" INTEGER NOT NULL );"); // 4: count
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEACHER_MAP_CLASS_LIST_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TeacherMapClassListInfo entity) {
        // Clearing first matters because null fields are skipped below; without it, a value bound
        // for a previous entity would be written again.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so it is NULL and AUTOINCREMENT assigns the next
        // row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClassid());
 
        String classname = entity.getClassname();
        if (classname != null) {
            stmt.bindString(3, classname);
        }
 
        String topteacherflag = entity.getTopteacherflag();
        if (topteacherflag != null) {
            stmt.bindString(4, topteacherflag);
        }
        stmt.bindLong(5, entity.getCount());
    }

    /**
     * Same binding as the DatabaseStatement overload, but for the Android statement type; the two
     * must be changed together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TeacherMapClassListInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClassid());
 
        String classname = entity.getClassname();
        if (classname != null) {
            stmt.bindString(3, classname);
        }
 
        String topteacherflag = entity.getTopteacherflag();
        if (topteacherflag != null) {
            stmt.bindString(4, topteacherflag);
        }
        stmt.bindLong(5, entity.getCount());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new object from the columns starting at offset, turning SQL NULL into Java null for
     * id and the two text fields; classid and count are read directly as int.
     */
    @Override
    public TeacherMapClassListInfo readEntity(Cursor cursor, int offset) {
        TeacherMapClassListInfo entity = new TeacherMapClassListInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // classid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // classname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // topteacherflag
            cursor.getInt(offset + 4) // count
        );
        return entity;
    }
     
    /**
     * Fills an existing object in place, using the same column mapping as the constructor-based
     * readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, TeacherMapClassListInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClassid(cursor.getInt(offset + 1));
        entity.setClassname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTopteacherflag(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCount(cursor.getInt(offset + 4));
     }
    
    /**
     * Writes the SQLite row id back into the entity, so hasKey and getKey report it from then on.
     */
    @Override
    protected final Long updateKeyAfterInsert(TeacherMapClassListInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TeacherMapClassListInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Only a non-null id counts as a key.
     */
    @Override    
    public boolean hasKey(TeacherMapClassListInfo entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets the base DAO run updates on existing rows of this table.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
