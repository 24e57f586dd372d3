/*
 * Maps FrontcardText objects to rows of the FRONTCARD_TEXT table and back, on top of greenDAO's
 * AbstractDao, which calls the bind and read hooks below during inserts, updates and loads. Column
 * positions are fixed by the Properties ordinals, and createTable, bindValues and both readEntity
 * methods must keep that same order; statement indices are one higher because SQLite binding is
 * 1-based. The DAO also serves the lookup of a front card's texts through a cached parameterised
 * query. Its "deep" loads LEFT JOIN the FONT table so each text comes back with its Font already
 * set. Deep loading and entity attachment use the DaoSession passed to the two-argument
 * constructor.
 */
package com.wellevex.pokamax.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.internal.SqlUtils;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/** 
 * DAO for table "FRONTCARD_TEXT".
*/
public class FrontcardTextDao extends AbstractDao<FrontcardText, Long> {

    /**
     * The SQL strings in createTable, dropTable and getSelectDeep spell this name out again, so a
     * rename must change them too.
     */
    public static final String TABLENAME = "FRONTCARD_TEXT";

    /**
     * Properties of entity FrontcardText.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal equals the cursor column index that readEntity uses at offset 0, so Id
         * at 0 is read first and its "_id" column is the only primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Text = new Property(1, String.class, "text", false, "TEXT");
        public final static Property TextSize = new Property(2, Float.class, "textSize", false, "TEXT_SIZE");
        public final static Property TextColor = new Property(3, Integer.class, "textColor", false, "TEXT_COLOR");
        public final static Property FontId = new Property(4, Long.class, "fontId", false, "FONT_ID");
        public final static Property PositionX = new Property(5, Float.class, "positionX", false, "POSITION_X");
        public final static Property PositionY = new Property(6, Float.class, "positionY", false, "POSITION_Y");
        public final static Property YOffset = new Property(7, Float.class, "yOffset", false, "Y_OFFSET");
        public final static Property XOffset = new Property(8, Float.class, "xOffset", false, "X_OFFSET");
        public final static Property Rotation = new Property(9, Integer.class, "rotation", false, "ROTATION");
        public final static Property RotationX = new Property(10, Float.class, "rotationX", false, "ROTATION_X");
        public final static Property RotationY = new Property(11, Float.class, "rotationY", false, "ROTATION_Y");
        public final static Property ContainerWidth = new Property(12, Float.class, "containerWidth", false, "CONTAINER_WIDTH");
        public final static Property ContainerHeight = new Property(13, Float.class, "containerHeight", false, "CONTAINER_HEIGHT");
        /**
         * Raw bytes stored in a BLOB column and read back with getBlob.
         */
        public final static Property ImageBitmap = new Property(14, byte[].class, "imageBitmap", false, "IMAGE_BITMAP");
        /**
         * Links a text to its front card; _queryFrontcard_FrontcardText filters on this column.
         */
        public final static Property FrontcardId = new Property(15, Long.class, "frontcardId", false, "FRONTCARD_ID");
    };

    /**
     * Kept so attachEntity can hand the session to each entity and the deep-load code can reach
     * the FontDao; it stays null when the one-argument constructor is used.
     */
    private DaoSession daoSession;

    /**
     * Built on first use and then reused for every front card id; the build is guarded by
     * synchronizing on this DAO.
     */
    private Query<FrontcardText> frontcard_FrontcardTextQuery;

    public FrontcardTextDao(DaoConfig config) {
        super(config);
    }
    
    public FrontcardTextDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes "CREATE TABLE IF NOT EXISTS 'FRONTCARD_TEXT'
        // (...)", so running it against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must match the Properties ordinals noted at the end of each line;
        // AUTOINCREMENT on _id stops SQLite from reusing ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "'FRONTCARD_TEXT' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'TEXT' TEXT," + // 1: text
                "'TEXT_SIZE' REAL," + // 2: textSize
                "'TEXT_COLOR' INTEGER," + // 3: textColor
                "'FONT_ID' INTEGER," + // 4: fontId
                "'POSITION_X' REAL," + // 5: positionX
                "'POSITION_Y' REAL," + // 6: positionY
                "'Y_OFFSET' REAL," + // 7: yOffset
                "'X_OFFSET' REAL," + // 8: xOffset
                "'ROTATION' INTEGER," + // 9: rotation
                "'ROTATION_X' REAL," + // 10: rotationX
                "'ROTATION_Y' REAL," + // 11: rotationY
                "'CONTAINER_WIDTH' REAL," + // 12: containerWidth
                "'CONTAINER_HEIGHT' REAL," + // 13: containerHeight
                "'IMAGE_BITMAP' BLOB," + // 14: imageBitmap
                "'FRONTCARD_ID' INTEGER);"); // 15: frontcardId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'FRONTCARD_TEXT'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, FrontcardText entity) {
        // The statement is reused across entities, so earlier values must be cleared; a null field
        // is then left unbound and stored as NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameter index is ordinal plus one: id (ordinal 0) binds at 1, textSize (ordinal 2)
            // at 3, frontcardId (ordinal 15) at 16. A null id leaves _id NULL so SQLite assigns
            // the next key.
            stmt.bindLong(1, id);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(2, text);
        }
 
        Float textSize = entity.getTextSize();
        if (textSize != null) {
            // Float fields are widened to double for binding and stored in REAL columns;
            // readEntity narrows them back with getFloat.
            stmt.bindDouble(3, textSize);
        }
 
        Integer textColor = entity.getTextColor();
        if (textColor != null) {
            // Integer values are widened to long for binding and stored in INTEGER columns.
            stmt.bindLong(4, textColor);
        }
 
        Long fontId = entity.getFontId();
        if (fontId != null) {
            stmt.bindLong(5, fontId);
        }
 
        Float positionX = entity.getPositionX();
        if (positionX != null) {
            stmt.bindDouble(6, positionX);
        }
 
        Float positionY = entity.getPositionY();
        if (positionY != null) {
            stmt.bindDouble(7, positionY);
        }
 
        Float yOffset = entity.getYOffset();
        if (yOffset != null) {
            stmt.bindDouble(8, yOffset);
        }
 
        Float xOffset = entity.getXOffset();
        if (xOffset != null) {
            stmt.bindDouble(9, xOffset);
        }
 
        Integer rotation = entity.getRotation();
        if (rotation != null) {
            stmt.bindLong(10, rotation);
        }
 
        Float rotationX = entity.getRotationX();
        if (rotationX != null) {
            stmt.bindDouble(11, rotationX);
        }
 
        Float rotationY = entity.getRotationY();
        if (rotationY != null) {
            stmt.bindDouble(12, rotationY);
        }
 
        Float containerWidth = entity.getContainerWidth();
        if (containerWidth != null) {
            stmt.bindDouble(13, containerWidth);
        }
 
        Float containerHeight = entity.getContainerHeight();
        if (containerHeight != null) {
            stmt.bindDouble(14, containerHeight);
        }
 
        byte[] imageBitmap = entity.getImageBitmap();
        if (imageBitmap != null) {
            stmt.bindBlob(15, imageBitmap);
        }
 
        Long frontcardId = entity.getFrontcardId();
        if (frontcardId != null) {
            stmt.bindLong(16, frontcardId);
        }
    }

    @Override
    protected void attachEntity(FrontcardText entity) {
        super.attachEntity(entity);
        // Runs after the base class has registered the entity, then passes it the session this DAO
        // was built with.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column relative to offset; a NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FrontcardText readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first because getLong or getFloat would turn NULL
        // into 0. The offset lets the same code read this table's 16 columns out of a wider joined
        // row; loadCurrentDeep reads them from offset 0, with the font columns following from 16.
        FrontcardText entity = new FrontcardText( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // text
            cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2), // textSize
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // textColor
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // fontId
            cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5), // positionX
            cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6), // positionY
            cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7), // yOffset
            cursor.isNull(offset + 8) ? null : cursor.getFloat(offset + 8), // xOffset
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // rotation
            cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10), // rotationX
            cursor.isNull(offset + 11) ? null : cursor.getFloat(offset + 11), // rotationY
            cursor.isNull(offset + 12) ? null : cursor.getFloat(offset + 12), // containerWidth
            cursor.isNull(offset + 13) ? null : cursor.getFloat(offset + 13), // containerHeight
            cursor.isNull(offset + 14) ? null : cursor.getBlob(offset + 14), // imageBitmap
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15) // frontcardId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FrontcardText entity, int offset) {
        // Refreshes an existing instance in place with the same column mapping as the constructor
        // variant above, so both must be edited together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setText(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTextSize(cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2));
        entity.setTextColor(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setFontId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setPositionX(cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5));
        entity.setPositionY(cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6));
        entity.setYOffset(cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7));
        entity.setXOffset(cursor.isNull(offset + 8) ? null : cursor.getFloat(offset + 8));
        entity.setRotation(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setRotationX(cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10));
        entity.setRotationY(cursor.isNull(offset + 11) ? null : cursor.getFloat(offset + 11));
        entity.setContainerWidth(cursor.isNull(offset + 12) ? null : cursor.getFloat(offset + 12));
        entity.setContainerHeight(cursor.isNull(offset + 13) ? null : cursor.getFloat(offset + 13));
        entity.setImageBitmap(cursor.isNull(offset + 14) ? null : cursor.getBlob(offset + 14));
        entity.setFrontcardId(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(FrontcardText entity, long rowId) {
        // The row id SQLite returns after insert becomes the entity's id, so a newly inserted
        // object knows its key without a reload.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FrontcardText entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */    
    @Override
    protected boolean isEntityUpdateable() {
        // True lets the base class run UPDATE statements for this table.
        return true;
    }
    
    /** Internal query to resolve the "frontcardText" to-many relationship of Frontcard. */
    public List<FrontcardText> _queryFrontcard_FrontcardText(Long frontcardId) {
        // Only the one-time build is synchronized; running the query happens outside the lock on a
        // per-thread copy.
        synchronized (this) {
            if (frontcard_FrontcardTextQuery == null) {
                QueryBuilder<FrontcardText> queryBuilder = queryBuilder();
                // The null is only a placeholder: the built query keeps FRONTCARD_ID = ? as
                // parameter 0, which setParameter fills on each call.
                queryBuilder.where(Properties.FrontcardId.eq(null));
                frontcard_FrontcardTextQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives a query instance for the calling thread, so setting the parameter
        // does not race with other threads sharing the cached template.
        Query<FrontcardText> query = frontcard_FrontcardTextQuery.forCurrentThread();
        query.setParameter(0, frontcardId);
        // A front card with no text rows gives an empty list.
        return query.list();
    }

    /**
     * Deep SELECT text, built once by getSelectDeep and reused by loadDeep and queryDeep.
     */
    private String selectDeep;

    protected String getSelectDeep() {
        if (selectDeep == null) {
            // Produces "SELECT <T columns>,<T0 columns> FROM FRONTCARD_TEXT T LEFT JOIN FONT T0 ON
            // T.'FONT_ID'=T0.'_id' " with a trailing space and no WHERE, so callers append their
            // own clause. The LEFT JOIN keeps texts whose fontId is null or has no font row; their
            // font columns come back NULL.
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getFontDao().getAllColumns());
            builder.append(" FROM FRONTCARD_TEXT T");
            builder.append(" LEFT JOIN FONT T0 ON T.'FONT_ID'=T0.'_id'");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected FrontcardText loadCurrentDeep(Cursor cursor, boolean lock) {
        FrontcardText entity = loadCurrent(cursor, 0, lock);
        // The font columns follow this table's 16 columns, so the font is read starting at offset
        // 16.
        int offset = getAllColumns().length;

        Font font = loadCurrentOther(daoSession.getFontDao(), cursor, offset);
        entity.setFont(font);

        return entity;    
    }

    public FrontcardText loadDeep(Long key) {
        // Deep loading by key supports only a single-column primary key.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is passed as a string selection argument, so key 42 becomes "42" for the
        // equality on T's primary key appended above.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Lock is true because this single load does not run inside a batch that already holds
            // the identity-scope lock.
            return loadCurrentDeep(cursor, true);
        } finally {
            // Closed in finally so the cursor is released on the null return, on the exception and
            // on success.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new FrontcardText objects. */
    public List<FrontcardText> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        // Pre-sized to the row count; an empty cursor skips the loop and returns this empty list
        // without touching the identity scope.
        List<FrontcardText> list = new ArrayList<FrontcardText>(count);
        
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // The identity scope is locked once for the whole batch and sized for count
                // entries, which is why each row is loaded with lock false; the finally unlocks
                // even if a row fails.
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    protected List<FrontcardText> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            // The cursor is closed whatever loadAllDeepFromCursor does, including when it throws.
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<FrontcardText> queryDeep(String where, String... selectionArg) {
        // The where text is appended right after the deep SELECT's trailing space, so it must
        // start with its own keyword, e.g. "WHERE T.'FRONTCARD_ID'=?" with one selection argument;
        // columns need the T or T0 alias because both tables have an _id column.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
