/*
 * Gives coroutine-based access to the Font table on one RoomDatabase. The constructor builds three
 * statement adapters: insert-or-ignore, delete by id, and update-or-ignore. Each binds Font fields
 * to positional placeholders, using TypeConverters for ids and Instants and 1/0 for booleans.
 * fromCursor performs the reverse mapping by column name. The public operations hand helper
 * callables to CoroutinesRoom.execute, createFlow or withTransaction on the same database. Writes
 * run in a transaction, while reads run outside one with a cancellation signal.
 */
package app.dao;

import androidx.room.RoomDatabase;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;
import androidx.room.util.CursorUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.converters.TypeConverters;
import app.model.Font;

import com.wellevex.pokamax.data.FontId;

import java.time.Instant;
import java.util.List;
import java.util.TreeMap;

public final class FontDao extends FontDaoBase {
    /**
     * The converter instance is dereferenced before conversions, but the conversions themselves
     * are called statically.
     */
    public final TypeConverters converters;
    /**
     * The bind order of this adapter must stay in step with its 12-column INSERT list. Index 1 is
     * id and index 12 is isFrontCardOnly.
     */
    public final EntityInsertionAdapter insertAdapter;
    public final RoomDatabase db;
    public final EntityDeletionOrUpdateAdapter deleteAdapter;
    public final EntityDeletionOrUpdateAdapter updateAdapter;

    public FontDao(RoomDatabase roomDatabase) {
        super("Font", roomDatabase);
        this.db = roomDatabase;
        this.converters = new TypeConverters();
        this.insertAdapter = new EntityInsertionAdapter(roomDatabase) {
            @Override
            public final String createQuery() {
                // OR IGNORE makes SQLite skip a row that would break a constraint, such as an
                // existing id, instead of failing or replacing it.
                return "INSERT OR IGNORE INTO `Font` (`id`,`name`,`sizeCorrectionFactor`,`thumbUrl`,`downloadUrl`,`format`,`mimeType`,`createdAt`,`updatedAt`,`localFilePath`,`isLocalFont`,`isFrontCardOnly`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
                Integer fontIdToInt;
                Long instantToLong;
                Long instantToLong2;
                boolean localFont;
                boolean frontCardOnly;
                Font font = (Font) obj;
                FontDao fontDao = FontDao.this;
                fontDao.converters.getClass();
                // A font id that converts to null is bound as SQL NULL rather than being unboxed.
                fontIdToInt = TypeConverters.toInt(font.fontId);
                if (fontIdToInt == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindLong(1, (long) fontIdToInt.intValue());
                }
                String name = font.name;
                if (name == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, name);
                }
                // sizeCorrectionFactor is a primitive double, so it has no null branch and is
                // always bound as a number.
                supportSQLiteStatement.bindDouble(3, font.sizeCorrectionFactor);
                String thumbUrl = font.thumbUrl;
                if (thumbUrl == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, thumbUrl);
                }
                String downloadUrl = font.downloadUrl;
                if (downloadUrl == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, downloadUrl);
                }
                String format = font.format;
                if (format == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, format);
                }
                String mimeType = font.mimeType;
                if (mimeType == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, mimeType);
                }
                fontDao.converters.getClass();
                // Instants are stored as the Long produced by instantToLong. A null result becomes
                // SQL NULL, and fromCursor turns it back with longToInstant.
                instantToLong = TypeConverters.instantToLong(font.createdAt);
                if (instantToLong == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindLong(8, instantToLong.longValue());
                }
                instantToLong2 = TypeConverters.instantToLong(font.updatedAt);
                if (instantToLong2 == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindLong(9, instantToLong2.longValue());
                }
                String localFilePath = font.localFilePath;
                if (localFilePath == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, localFilePath);
                }
                if (font.isLocalFont) {
                    localFont = true;
                } else {
                    localFont = false;
                }
                // Booleans are stored as 1 or 0. getLocalFonts filters on isLocalFont = 1, which
                // relies on this encoding.
                supportSQLiteStatement.bindLong(11, localFont ? 1 : 0);
                if (font.isFrontCardOnly) {
                    frontCardOnly = true;
                } else {
                    frontCardOnly = false;
                }
                supportSQLiteStatement.bindLong(12, frontCardOnly ? 1 : 0);
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter(roomDatabase) {
            @Override
            public final String createQuery() {
                // Only the id is bound, so a Font passed to delete needs only its fontId to be
                // set.
                return "DELETE FROM `Font` WHERE `id` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
                Integer fontIdToInt;
                Font font = (Font) obj;
                FontDao.this.converters.getClass();
                fontIdToInt = TypeConverters.toInt(font.fontId);
                if (fontIdToInt == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindLong(1, (long) fontIdToInt.intValue());
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(roomDatabase) {
            @Override
            public final String createQuery() {
                // All 12 columns are set, and the row is matched on id through the 13th
                // placeholder. OR IGNORE leaves the row unchanged, without an error, if the new
                // values would break a constraint.
                return "UPDATE OR IGNORE `Font` SET `id` = ?,`name` = ?,`sizeCorrectionFactor` = ?,`thumbUrl` = ?,`downloadUrl` = ?,`format` = ?,`mimeType` = ?,`createdAt` = ?,`updatedAt` = ?,`localFilePath` = ?,`isLocalFont` = ?,`isFrontCardOnly` = ? WHERE `id` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
                Integer fontIdToInt;
                Integer fontIdToInt2;
                Long instantToLong;
                Long instantToLong2;
                boolean localFont;
                boolean frontCardOnly;
                Font font = (Font) obj;
                FontDao fontDao = FontDao.this;
                fontDao.converters.getClass();
                fontIdToInt = TypeConverters.toInt(font.fontId);
                if (fontIdToInt == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindLong(1, (long) fontIdToInt.intValue());
                }
                String name = font.name;
                if (name == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, name);
                }
                // The placeholder order from here through index 12 mirrors the insert adapter's
                // bind exactly.
                supportSQLiteStatement.bindDouble(3, font.sizeCorrectionFactor);
                String thumbUrl = font.thumbUrl;
                if (thumbUrl == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, thumbUrl);
                }
                String downloadUrl = font.downloadUrl;
                if (downloadUrl == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, downloadUrl);
                }
                String format = font.format;
                if (format == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, format);
                }
                String mimeType = font.mimeType;
                if (mimeType == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, mimeType);
                }
                fontDao.converters.getClass();
                instantToLong = TypeConverters.instantToLong(font.createdAt);
                if (instantToLong == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindLong(8, instantToLong.longValue());
                }
                instantToLong2 = TypeConverters.instantToLong(font.updatedAt);
                if (instantToLong2 == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindLong(9, instantToLong2.longValue());
                }
                String localFilePath = font.localFilePath;
                if (localFilePath == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, localFilePath);
                }
                if (font.isLocalFont) {
                    localFont = true;
                } else {
                    localFont = false;
                }
                supportSQLiteStatement.bindLong(11, localFont ? 1 : 0);
                if (font.isFrontCardOnly) {
                    frontCardOnly = true;
                } else {
                    frontCardOnly = false;
                }
                supportSQLiteStatement.bindLong(12, frontCardOnly ? 1 : 0);
                // The WHERE id uses the same fontId as the SET id, so an update never moves a row
                // to a different key.
                fontIdToInt2 = TypeConverters.toInt(font.fontId);
                if (fontIdToInt2 == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindLong(13, (long) fontIdToInt2.intValue());
                }
            }
        };
    }

    /**
     * Builds a Font from the current cursor row by looking up each column by name. getColumnIndex
     * returns -1 for an absent column, so partial projections still map. Absent text and Instant
     * columns give null, sizeCorrectionFactor gives 0.0, and the flags give false. For example, a
     * cursor holding only id and name yields that id and name, factor 0.0, null URLs and times,
     * and both flags false.
     */
    public static final Font fromCursor(FontDao fontDao, Cursor cursor) {
        FontId fontId;
        String name;
        double sizeCorrectionFactor;
        String thumbUrl;
        String downloadUrl;
        String format;
        String mimeType;
        Instant createdAt;
        Instant updatedAt;
        String localFilePath;
        boolean isLocalFont;
        boolean isFrontCardOnly;
        fontDao.getClass();
        Integer idValue = null;
        int idColumn = CursorUtil.getColumnIndex(cursor, "id");
        int nameColumn = CursorUtil.getColumnIndex(cursor, "name");
        int sizeCorrectionFactorColumn = CursorUtil.getColumnIndex(cursor, "sizeCorrectionFactor");
        int thumbUrlColumn = CursorUtil.getColumnIndex(cursor, "thumbUrl");
        int downloadUrlColumn = CursorUtil.getColumnIndex(cursor, "downloadUrl");
        int formatColumn = CursorUtil.getColumnIndex(cursor, "format");
        int mimeTypeColumn = CursorUtil.getColumnIndex(cursor, "mimeType");
        int createdAtColumn = CursorUtil.getColumnIndex(cursor, "createdAt");
        int updatedAtColumn = CursorUtil.getColumnIndex(cursor, "updatedAt");
        int localFilePathColumn = CursorUtil.getColumnIndex(cursor, "localFilePath");
        int isLocalFontColumn = CursorUtil.getColumnIndex(cursor, "isLocalFont");
        int isFrontCardOnlyColumn = CursorUtil.getColumnIndex(cursor, "isFrontCardOnly");
        TypeConverters typeConverters = fontDao.converters;
        // If the id column is absent, fontId is set to null without calling the converter. If the
        // column is present but holds NULL, toFontId receives null.
        if (idColumn == -1) {
            fontId = null;
        } else {
            if (!cursor.isNull(idColumn)) {
                idValue = Integer.valueOf(cursor.getInt(idColumn));
            }
            typeConverters.getClass();
            fontId = TypeConverters.toFontId(idValue);
        }
        if (nameColumn == -1 || cursor.isNull(nameColumn)) {
            name = null;
        } else {
            name = cursor.getString(nameColumn);
        }
        // Unlike the text columns, this column has no isNull check, so a stored NULL reads as
        // whatever getDouble returns for it.
        if (sizeCorrectionFactorColumn == -1) {
            sizeCorrectionFactor = 0.0d;
        } else {
            sizeCorrectionFactor = cursor.getDouble(sizeCorrectionFactorColumn);
        }
        if (thumbUrlColumn == -1 || cursor.isNull(thumbUrlColumn)) {
            thumbUrl = null;
        } else {
            thumbUrl = cursor.getString(thumbUrlColumn);
        }
        if (downloadUrlColumn == -1 || cursor.isNull(downloadUrlColumn)) {
            downloadUrl = null;
        } else {
            downloadUrl = cursor.getString(downloadUrlColumn);
        }
        if (formatColumn == -1 || cursor.isNull(formatColumn)) {
            format = null;
        } else {
            format = cursor.getString(formatColumn);
        }
        if (mimeTypeColumn == -1 || cursor.isNull(mimeTypeColumn)) {
            mimeType = null;
        } else {
            mimeType = cursor.getString(mimeTypeColumn);
        }
        // A NULL timestamp reaches longToInstant as a null Long and is never read as 0 by getLong.
        if (createdAtColumn == -1) {
            createdAt = null;
        } else {
            Long createdAtValue = null;
            if (!cursor.isNull(createdAtColumn)) {
                createdAtValue = Long.valueOf(cursor.getLong(createdAtColumn));
            }
            typeConverters.getClass();
            createdAt = TypeConverters.longToInstant(createdAtValue);
        }
        if (updatedAtColumn == -1) {
            updatedAt = null;
        } else {
            Long updatedAtValue = null;
            if (!cursor.isNull(updatedAtColumn)) {
                updatedAtValue = Long.valueOf(cursor.getLong(updatedAtColumn));
            }
            typeConverters.getClass();
            updatedAt = TypeConverters.longToInstant(updatedAtValue);
        }
        if (localFilePathColumn == -1 || cursor.isNull(localFilePathColumn)) {
            localFilePath = null;
        } else {
            localFilePath = cursor.getString(localFilePathColumn);
        }
        if (isLocalFontColumn == -1) {
            isLocalFont = false;
        } else {
            // Any non-zero integer reads as true. For example, a stored 2 becomes true, matching
            // the 1/0 written by the adapters.
            isLocalFont = cursor.getInt(isLocalFontColumn) != 0;
        }
        if (isFrontCardOnlyColumn == -1) {
            isFrontCardOnly = false;
        } else {
            isFrontCardOnly = cursor.getInt(isFrontCardOnlyColumn) != 0;
        }
        // The arguments are positional and must follow the Font constructor's order.
        return new Font(fontId, name, sizeCorrectionFactor, thumbUrl, downloadUrl, format, mimeType, createdAt, updatedAt, localFilePath, isLocalFont, isFrontCardOnly);
    }

    @Override
    public final Object queryList(SimpleSQLiteQuery supportSQLiteQuery, Continuation continuation) {
        // This read runs outside a transaction. The CancellationSignal lets coroutine cancellation
        // abort the query while ListRowsQuery is running it.
        return CoroutinesRoom.execute(this.db, false, new CancellationSignal(), new ListRowsQuery(this, supportSQLiteQuery), continuation);
    }

    @Override
    public final Flow observeList(SimpleSQLiteQuery supportSQLiteQuery) {
        // The flow reruns ListEntitiesQuery whenever Room reports a change to the Font table.
        // Because only Font is listed, changes to other tables the query might read do not trigger
        // a new emission.
        return CoroutinesRoom.createFlow(this.db, false, new String[]{"Font"}, new ListEntitiesQuery(this, supportSQLiteQuery));
    }

    @Override
    public final Object insert(Font obj, Continuation continuation) {
        Font font = (Font) obj;
        // The true argument runs InsertItemCallable inside a transaction, so a failure partway
        // through leaves no partial write.
        return CoroutinesRoom.execute(this.db, true, new InsertItemCallable(this, font), continuation);
    }

    @Override
    public final Object insertList(List list, Continuation suspendContinuation) {
        // The whole list is handed to one LongArrayInsertTask inside a single transaction.
        return CoroutinesRoom.execute(this.db, true, new LongArrayInsertTask(this, list), suspendContinuation);
    }

    @Override
    public final Object update(Font obj, Continuation continuation) {
        Font font = (Font) obj;
        // IntResultTaskC performs the update for this one font inside a transaction.
        return CoroutinesRoom.execute(this.db, true, new IntResultTaskC(this, font), continuation);
    }

    @Override
    public final Object updateList(List list, Continuation suspendContinuation) {
        // The list is passed to BatchDeleteTask, which runs inside a write transaction.
        return CoroutinesRoom.execute(this.db, true, new BatchDeleteTask(this, list), suspendContinuation);
    }

    @Override
    public final Object queryOne(SimpleSQLiteQuery supportSQLiteQuery, Continuation continuation) {
        // This works like queryList but delegates to FirstEntryQuery, with the same cancellation
        // support and no transaction.
        return CoroutinesRoom.execute(this.db, false, new CancellationSignal(), new FirstEntryQuery(this, supportSQLiteQuery), continuation);
    }

    @Override
    public final Flow observeOne(SimpleSQLiteQuery supportSQLiteQuery) {
        // This single-entity flow, like observeList, is invalidated only by changes to the Font
        // table.
        return CoroutinesRoom.createFlow(this.db, false, new String[]{"Font"}, new FirstEntityQuery(this, supportSQLiteQuery));
    }

    @Override
    public final Object insertNew(List list, Continuation continuation) {
        // withTransaction runs the suspending SuspendDispatcher2 block in one transaction, so all
        // of its writes commit or roll back together.
        return RoomDatabaseKt.withTransaction(this.db, new SuspendDispatcher2(this, list, 1), continuation);
    }

    @Override
    public final Object delete(Font obj, Continuation continuation) {
        Font font = (Font) obj;
        // IntResultTask receives the font inside a write transaction.
        return CoroutinesRoom.execute(this.db, true, new IntResultTask(this, font), continuation);
    }

    @Override
    public final Object updateAll(List list, Continuation continuation) {
        // The list is processed by SuspendDispatcher1 within a single withTransaction block.
        return RoomDatabaseKt.withTransaction(this.db, new SuspendDispatcher1(this, list, 1), continuation);
    }

    @Override
    public final Object getLocalFonts(Continuation continuation) {
        // The query takes no bind arguments, and its column aliases match the names fromCursor
        // looks up. The isLocalFont = 1 filter relies on the 1/0 boolean storage used by the
        // adapters.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT `Font`.`id` AS `id`, `Font`.`name` AS `name`, `Font`.`sizeCorrectionFactor` AS `sizeCorrectionFactor`, `Font`.`thumbUrl` AS `thumbUrl`, `Font`.`downloadUrl` AS `downloadUrl`, `Font`.`format` AS `format`, `Font`.`mimeType` AS `mimeType`, `Font`.`createdAt` AS `createdAt`, `Font`.`updatedAt` AS `updatedAt`, `Font`.`localFilePath` AS `localFilePath`, `Font`.`isLocalFont` AS `isLocalFont`, `Font`.`isFrontCardOnly` AS `isFrontCardOnly` FROM Font WHERE isLocalFont = 1", 0);
        // ReadEntitiesCallable receives the pooled query and runs it as a cancellable read outside
        // a transaction.
        return CoroutinesRoom.execute(this.db, false, new CancellationSignal(), new ReadEntitiesCallable(this, acquire), continuation);
    }
}
