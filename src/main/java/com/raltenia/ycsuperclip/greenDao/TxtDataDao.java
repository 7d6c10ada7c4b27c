/*
 * Maps TxtData to and from SQLite rows for greenDAO. createTable and dropTable manage the schema.
 * bindValues writes an entity's fields into a prepared statement by position. readEntity reads
 * them back from a cursor at an offset. Binding positions 1 to 5 and read offsets +0 to +4 both
 * follow the Properties order. A new column therefore has to go into all three at the same
 * position.
 */
package com.raltenia.ycsuperclip.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raltenia.ycsuperclip.Enity.TxtData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TXT_DATA", in the form greenDAO's generator gives it; written by hand because the
 * Maven build has no greenDAO plugin.
 */
public class TxtDataDao extends AbstractDao<TxtData, Long> {

    public static final String TABLENAME = "TXT_DATA";

    /**
     * Properties of entity TxtData. Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks the primary key; its column is named _id, not ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Time = new Property(1, String.class, "time", false, "TIME");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
        public final static Property Path = new Property(4, String.class, "path", false, "PATH");
    }

    public TxtDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT stops SQLite from reusing the ids of deleted rows, so a deleted entry's id
        // never comes back for a new one.
        db.execSQL("CREATE TABLE " + constraint + "\"TXT_DATA\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"TIME\" TEXT," +
                "\"TYPE\" TEXT," +
                "\"CONTENT\" TEXT," +
                "\"PATH\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TXT_DATA\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TxtData entity) {
        // A reused statement still holds the previous entity's values. A null field skips its
        // bind, so without this clear the old value would stay in that slot.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id is left unbound, so SQLite assigns the next row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        bindText(stmt, 2, entity.getTime());
        bindText(stmt, 3, entity.getType());
        bindText(stmt, 4, entity.getContent());
        bindText(stmt, 5, entity.getPath());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TxtData entity) {
        bindValues(new org.greenrobot.greendao.database.StandardDatabaseStatement(stmt), entity);
    }

    /**
     * A null is simply not bound, and the cleared slot is stored as NULL; readEntity turns that
     * NULL back into a null field.
     */
    private static void bindText(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start, so the same code also
        // reads cursors whose first column is not this entity's id.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public TxtData readEntity(Cursor cursor, int offset) {
        TxtData entity = new TxtData();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TxtData entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(TxtData entity, long rowId) {
        // Copies the new row id into the entity so later update or delete calls can find the row.
        // For example, the first insert into an empty table sets id 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TxtData entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(TxtData entity) {
        // Unlike getKey, this does not accept a null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True allows update calls on stored rows.
        return true;
    }
}
