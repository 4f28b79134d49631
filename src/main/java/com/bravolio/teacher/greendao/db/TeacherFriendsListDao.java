/*
 * Maps TeacherFriendsList objects to rows of the TEACHER_FRIENDS_LIST table for greenDAO.
 * Properties gives each field's position and column name, and createTable builds the table in that
 * same column order. bindValues writes an entity into a prepared statement and readEntity builds
 * one from a cursor, both relying on that order. After an insert, updateKeyAfterInsert stores the
 * new row id in the entity, which getKey and hasKey then report.
 */
package com.bravolio.teacher.greendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bravolio.teacher.greendao.bean.TeacherFriendsList;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TEACHER_FRIENDS_LIST".
*/
public class TeacherFriendsListDao extends AbstractDao<TeacherFriendsList, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "TEACHER_FRIENDS_LIST";

    /**
     * Properties of entity TeacherFriendsList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinals 0 to 3 are the column positions in the table and in a cursor row; the id
         * maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Tel = new Property(2, String.class, "tel", false, "TEL");
        public final static Property Logo = new Property(3, String.class, "logo", false, "LOGO");
    }

    public TeacherFriendsListDao(DaoConfig config) {
        super(config);
    }
    
    public TeacherFriendsListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating over an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SQLite's AUTOINCREMENT never hands out the id of a deleted row again.
        db.execSQL("CREATE TABLE " + constraint + "\"TEACHER_FRIENDS_LIST\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"TEL\" TEXT," + // 2: tel
                "\"LOGO\" TEXT);"); // 3: logo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEACHER_FRIENDS_LIST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TeacherFriendsList entity) {
        // The statement is reused and null fields are skipped below; clearing first makes a
        // skipped column NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes start at 1, so the column with ordinal n binds at n + 1; for example
            // name has ordinal 1 and binds at 2.
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String tel = entity.getTel();
        if (tel != null) {
            stmt.bindString(3, tel);
        }
 
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(4, logo);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TeacherFriendsList entity) {
        // Same binding as the Database overload above, for a raw SQLiteStatement; the two must
        // stay in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String tel = entity.getTel();
        if (tel != null) {
            stmt.bindString(3, tel);
        }
 
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(4, logo);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, and the key is the first
        // of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TeacherFriendsList readEntity(Cursor cursor, int offset) {
        // A NULL column becomes a null field; for example, a row with no TEL gives getTel() null.
        TeacherFriendsList entity = new TeacherFriendsList(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // tel
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // logo
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TeacherFriendsList entity, int offset) {
        // Fills an existing object in place, reading the columns in the same order as the
        // constructor version.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTel(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLogo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TeacherFriendsList entity, long rowId) {
        // Example: an entity with a null id that SQLite stores as row 7 gets id 7 here, so later
        // updates and deletes find that row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TeacherFriendsList entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TeacherFriendsList entity) {
        // A null id means no row key is known for this entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Loaded entities can be written back with update.
        return true;
    }

}
