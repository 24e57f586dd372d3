/*
 * Maps Frontcard entities to and from rows of the FRONTCARD SQLite table through greenDAO's
 * AbstractDao. Properties gives each column a fixed ordinal, and that order is shared by
 * createTable, bindValues and both readEntity methods. On insert, bindValues fills parameters by
 * ordinal plus one, then updateKeyAfterInsert copies the new row id into the entity. On load,
 * AbstractDao passes a cursor offset that is read column by column, and attachEntity hands the
 * entity the session this DAO was built with.
 */
package com.wellevex.pokamax.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "FRONTCARD".
 */
public class FrontcardDao extends AbstractDao<Frontcard, Long> {

    public static final String TABLENAME = "FRONTCARD";

    /**
     * Properties of entity Frontcard.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal must match the column position in createTable and the index used when
         * binding and reading, so a new column needs a new ordinal in all four places.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property IdOnServer = new Property(1, Integer.class, "idOnServer", false, "ID_ON_SERVER");
        public final static Property GalleryId = new Property(2, Integer.class, "galleryId", false, "GALLERY_ID");
        public final static Property GalleryImageUrl = new Property(3, String.class, "galleryImageUrl", false, "GALLERY_IMAGE_URL");
        public final static Property FrameColor = new Property(4, Long.class, "frameColor", false, "FRAME_COLOR");
        public final static Property IsPortrait = new Property(5, Boolean.class, "isPortrait", false, "IS_PORTRAIT");
        public final static Property FinalimageBitmapText = new Property(6, byte[].class, "finalimageBitmapText", false, "FINALIMAGE_BITMAP_TEXT");
        public final static Property FinalImageBitmap = new Property(7, byte[].class, "finalImageBitmap", false, "FINAL_IMAGE_BITMAP");
    }

    ;

    /**
     * Stays null when the single-argument constructor is used, and attachEntity then passes that
     * null to every entity it attaches.
     */
    private DaoSession daoSession;


    public FrontcardDao(DaoConfig config) {
        super(config);
    }

    public FrontcardDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes "CREATE TABLE IF NOT EXISTS 'FRONTCARD'
        // (...)", so calling it on an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Because _id is an INTEGER PRIMARY KEY, SQLite uses it as the rowid, which is why the
        // insert row id can be stored straight into the entity's id.
        db.execSQL("CREATE TABLE " + constraint + "'FRONTCARD' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'ID_ON_SERVER' INTEGER," + // 1: idOnServer
                "'GALLERY_ID' INTEGER," + // 2: galleryId
                "'GALLERY_IMAGE_URL' TEXT," + // 3: galleryImageUrl
                "'FRAME_COLOR' INTEGER," + // 4: frameColor
                "'IS_PORTRAIT' INTEGER," + // 5: isPortrait
                "'FINALIMAGE_BITMAP_TEXT' BLOB," + // 6: finalimageBitmapText
                "'FINAL_IMAGE_BITMAP' BLOB);"); // 7: finalImageBitmap
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is missing makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'FRONTCARD'";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, Frontcard entity) {
        // The statement is reused across inserts, so values from the previous entity must be
        // cleared; a parameter left unbound after clearing is written as NULL, which is how null
        // fields reach the table.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Statement parameters count from 1, so each index is the Properties ordinal plus one.
            stmt.bindLong(1, id);
        }

        Integer idOnServer = entity.getIdOnServer();
        if (idOnServer != null) {
            stmt.bindLong(2, idOnServer);
        }

        Integer galleryId = entity.getGalleryId();
        if (galleryId != null) {
            stmt.bindLong(3, galleryId);
        }

        String galleryImageUrl = entity.getGalleryImageUrl();
        if (galleryImageUrl != null) {
            stmt.bindString(4, galleryImageUrl);
        }

        Long frameColor = entity.getFrameColor();
        if (frameColor != null) {
            stmt.bindLong(5, frameColor);
        }

        Boolean isPortrait = entity.getIsPortrait();
        if (isPortrait != null) {
            // Booleans are stored as integers, true as 1 and false as 0.
            stmt.bindLong(6, isPortrait ? 1l : 0l);
        }

        byte[] finalimageBitmapText = entity.getFinalimageBitmapText();
        if (finalimageBitmapText != null) {
            stmt.bindBlob(7, finalimageBitmapText);
        }

        byte[] finalImageBitmap = entity.getFinalImageBitmap();
        if (finalImageBitmap != null) {
            stmt.bindBlob(8, finalImageBitmap);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void attachEntity(Frontcard entity) {
        super.attachEntity(entity);
        // The entity keeps this session for its own later use, so the attach step must run before
        // that happens.
        entity.__setDaoSession(daoSession);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, and the key is always the
        // first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Frontcard readEntity(Cursor cursor, int offset) {
        // Argument order follows the constructor, which matches the column order; a NULL column
        // becomes a null field rather than 0 or false.
        Frontcard entity = new Frontcard( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // idOnServer
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // galleryId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // galleryImageUrl
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // frameColor
                cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // isPortrait
                cursor.isNull(offset + 6) ? null : cursor.getBlob(offset + 6), // finalimageBitmapText
                cursor.isNull(offset + 7) ? null : cursor.getBlob(offset + 7) // finalImageBitmap
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Frontcard entity, int offset) {
        // Refreshes an existing instance in place using the same column mapping as the constructor
        // path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdOnServer(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setGalleryId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setGalleryImageUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFrameColor(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setIsPortrait(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setFinalimageBitmapText(cursor.isNull(offset + 6) ? null : cursor.getBlob(offset + 6));
        entity.setFinalImageBitmap(cursor.isNull(offset + 7) ? null : cursor.getBlob(offset + 7));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(Frontcard entity, long rowId) {
        // After insert the entity carries its new key, so a later update or delete can find the
        // row.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(Frontcard entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected boolean isEntityUpdateable() {
        // Lets AbstractDao run updates on stored rows.
        return true;
    }
}
