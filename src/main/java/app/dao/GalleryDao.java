/*
 * Maps GalleryItem.Gallery objects to rows of the Gallery table and back through Room. Writes bind
 * a gallery's seven fields to prepared statements held by three entity adapters, and the table is
 * cleared through a shared delete-all statement. Reads rebuild galleries either by column name in
 * readGallery or by fixed position in the paging source. Suspending methods wrap a helper callable
 * in CoroutinesRoom.execute, whose boolean flag selects transactional execution, while the observe
 * methods return Flows that rerun when the Gallery table changes. GalleryId keys are stored as
 * integers through TypeConverters in both directions.
 */
package app.dao;

import androidx.room.RoomDatabase;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;
import androidx.room.util.CursorUtil;
import androidx.paging.PagingSource;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;

import kotlin.jvm.internal.Intrinsics;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.model.GalleryItem;

import com.wellevex.pokamax.data.GalleryId;

import app.converters.TypeConverters;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Callable;

public final class GalleryDao extends GalleryIdKeyedQuery {
    /**
     * Id conversions below call the static TypeConverters methods: toInt when writing and
     * toGalleryId when reading.
     */
    public final TypeConverters idConverter = new TypeConverters();
    public final RoomDatabase database;
    /**
     * Prepared Gallery statements for single-entity writes, each built once in the constructor on
     * the same database.
     */
    public final EntityInsertionAdapter insertAdapter;
    public final EntityDeletionOrUpdateAdapter deleteAdapter;
    public final EntityDeletionOrUpdateAdapter updateAdapter;
    /**
     * Clears the whole Gallery table; deleteAll acquires and releases it on each run.
     */
    public final GalleryDeleteAllStatement deleteAllAdapter;

    public GalleryDao(RoomDatabase database) {
        super("Gallery", database);
        Intrinsics.checkNotNullParameter(database, "db");
        this.database = database;
        // INSERT OR IGNORE turns an insert whose id already exists into a no-op. The stored row
        // keeps its old values instead of the statement raising a constraint error.
        this.insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public final String createQuery() {
                return "INSERT OR IGNORE INTO `Gallery` (`id`,`name`,`preferred`,`positionInPage`,`thumbUrl`,`page`,`nextPage`) VALUES (?,?,?,?,?,?,?)";
            }

            // Placeholders are 1-based and must follow the column order in createQuery. Nullable
            // fields bind SQL NULL, and preferred is stored as 1 or 0. Example: preferred true,
            // page 3 and nextPage null bind 1 at index 3, 3 at index 6 and NULL at index 7.
            @Override
            public final void bind(SupportSQLiteStatement stmt, Object value) {
                GalleryItem.Gallery gallery = (GalleryItem.Gallery) value;
                GalleryDao.this.idConverter.getClass();
                GalleryId galleryId = gallery.id;
                // A null from toInt binds a NULL key rather than failing.
                Integer idValue = TypeConverters.toInt(galleryId);
                if (idValue == null) stmt.bindNull(1); else stmt.bindLong(1, idValue.intValue());
                String name = gallery.name;
                if (name == null) stmt.bindNull(2); else stmt.bindString(2, name);
                stmt.bindLong(3, gallery.preferred ? 1 : 0);
                stmt.bindLong(4, gallery.positionInPage);
                String thumbUrl = gallery.thumbUrl;
                if (thumbUrl == null) stmt.bindNull(5); else stmt.bindString(5, thumbUrl);
                stmt.bindLong(6, gallery.page);
                Integer nextPage = gallery.nextPage;
                if (nextPage == null) stmt.bindNull(7); else stmt.bindLong(7, nextPage.intValue());
            }
        };
        // Only the id is bound, so the row is matched by key alone and the other fields of the
        // passed gallery play no part.
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public final String createQuery() {
                return "DELETE FROM `Gallery` WHERE `id` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement stmt, Object value) {
                GalleryItem.Gallery gallery = (GalleryItem.Gallery) value;
                GalleryDao.this.idConverter.getClass();
                GalleryId galleryId = gallery.id;
                Integer idValue = TypeConverters.toInt(galleryId);
                if (idValue == null) stmt.bindNull(1); else stmt.bindLong(1, idValue.intValue());
            }
        };
        // UPDATE OR IGNORE skips a row whose new values would break a constraint instead of
        // failing the statement. The eight placeholders are the seven SET values followed by the
        // id for WHERE.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public final String createQuery() {
                return "UPDATE OR IGNORE `Gallery` SET `id` = ?,`name` = ?,`preferred` = ?,`positionInPage` = ?,`thumbUrl` = ?,`page` = ?,`nextPage` = ? WHERE `id` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement stmt, Object value) {
                GalleryItem.Gallery gallery = (GalleryItem.Gallery) value;
                GalleryDao dao = GalleryDao.this;
                dao.idConverter.getClass();
                GalleryId galleryId = gallery.id;
                Integer idValue = TypeConverters.toInt(galleryId);
                if (idValue == null) stmt.bindNull(1); else stmt.bindLong(1, idValue.intValue());
                String name = gallery.name;
                if (name == null) stmt.bindNull(2); else stmt.bindString(2, name);
                stmt.bindLong(3, gallery.preferred ? 1 : 0);
                stmt.bindLong(4, gallery.positionInPage);
                String thumbUrl = gallery.thumbUrl;
                if (thumbUrl == null) stmt.bindNull(5); else stmt.bindString(5, thumbUrl);
                stmt.bindLong(6, gallery.page);
                Integer nextPage = gallery.nextPage;
                if (nextPage == null) stmt.bindNull(7); else stmt.bindLong(7, nextPage.intValue());

                // the WHERE clause binds the id again
                dao.idConverter.getClass();
                // Because SET and WHERE take the same id, an update never changes a row's key, and
                // a gallery whose id is not stored updates nothing.
                GalleryId keyId = gallery.id;
                Integer keyInt = TypeConverters.toInt(keyId);
                if (keyInt == null) stmt.bindNull(8); else stmt.bindLong(8, keyInt.intValue());
            }
        };
        this.deleteAllAdapter = new GalleryDeleteAllStatement(database);
    }

    // columns missing from the cursor fall back to null, false or zero
    public static GalleryItem.Gallery readGallery(GalleryDao dao, Cursor cursor) {
        // Columns are found by name, so any projection of Gallery columns in any order works.
        // Example: SELECT id, page with id 5 and page 2 gives a gallery with page 2,
        // positionInPage 0, preferred false, and null name, thumbUrl and nextPage.
        int idIndex = CursorUtil.getColumnIndex(cursor, "id");
        int nameIndex = CursorUtil.getColumnIndex(cursor, "name");
        int preferredIndex = CursorUtil.getColumnIndex(cursor, "preferred");
        int positionIndex = CursorUtil.getColumnIndex(cursor, "positionInPage");
        int thumbUrlIndex = CursorUtil.getColumnIndex(cursor, "thumbUrl");
        int pageIndex = CursorUtil.getColumnIndex(cursor, "page");
        int nextPageIndex = CursorUtil.getColumnIndex(cursor, "nextPage");
        GalleryId galleryId;
        if (idIndex == -1) {
            galleryId = null;
        } else {
            // A NULL id reaches toGalleryId as null, not as 0.
            Integer idValue = cursor.isNull(idIndex) ? null : Integer.valueOf(cursor.getInt(idIndex));
            dao.idConverter.getClass();
            galleryId = TypeConverters.toGalleryId(idValue);
        }
        String name = nameIndex == -1 || cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
        // Any nonzero stored value reads as true, matching the 1/0 binding.
        boolean preferred = preferredIndex != -1 && cursor.getInt(preferredIndex) != 0;
        int positionInPage = positionIndex == -1 ? 0 : cursor.getInt(positionIndex);
        String thumbUrl = thumbUrlIndex == -1 || cursor.isNull(thumbUrlIndex) ? null : cursor.getString(thumbUrlIndex);
        int page = pageIndex == -1 ? 0 : cursor.getInt(pageIndex);
        Integer nextPage = nextPageIndex == -1 || cursor.isNull(nextPageIndex) ? null : Integer.valueOf(cursor.getInt(nextPageIndex));
        return new GalleryItem.Gallery(galleryId, name, preferred, positionInPage, thumbUrl, page, nextPage);
    }

    /**
     * Runs GalleryInsertCallable with the transaction flag set and suspends until it finishes. The
     * Object returned is either the result or the coroutine suspension marker.
     */
    @Override
    public final Object insert(GalleryItem.Gallery value, Continuation continuation) {
        GalleryItem.Gallery gallery = (GalleryItem.Gallery) value;
        GalleryInsertCallable callable = new GalleryInsertCallable(this, gallery);
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    /**
     * Same pattern as insert, using DeleteChildCallable.
     */
    @Override
    public final Object delete(GalleryItem.Gallery value, Continuation continuation) {
        GalleryItem.Gallery gallery = (GalleryItem.Gallery) value;
        DeleteChildCallable callable = new DeleteChildCallable(this, gallery);
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    /**
     * Hands the whole list to InsertAllIdsCallable in one transactional call.
     */
    @Override
    public final Object insertList(List list, Continuation continuation) {
        InsertAllIdsCallable callable = new InsertAllIdsCallable(this, list);
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    /**
     * Reads without the transaction flag. The fresh CancellationSignal lets Room stop the running
     * query if the calling coroutine is cancelled.
     */
    @Override
    public final Object queryOne(SimpleSQLiteQuery query, Continuation continuation) {
        CancellationSignal cancellationSignal = new CancellationSignal();
        FirstRowQueryCallable callable = new FirstRowQueryCallable(this, query);
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, callable, continuation);
    }

    /**
     * The Flow reruns FirstRowQuery2 whenever the Gallery table is invalidated. Changes to any
     * other table the query reads do not trigger it.
     */
    @Override
    public final Flow observeOne(SimpleSQLiteQuery query) {
        String[] tableNames = {"Gallery"};
        FirstRowQuery2 callable = new FirstRowQuery2(this, query);
        return CoroutinesRoom.createFlow(this.database, false, tableNames, callable);
    }

    /**
     * Like queryOne, but the result comes from GalleryListQueryCallable.
     */
    @Override
    public final Object queryList(SimpleSQLiteQuery query, Continuation continuation) {
        CancellationSignal cancellationSignal = new CancellationSignal();
        GalleryListQueryCallable callable = new GalleryListQueryCallable(this, query);
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, callable, continuation);
    }

    /**
     * List counterpart of observeOne, with the same Gallery-only invalidation.
     */
    @Override
    public final Flow observeList(SimpleSQLiteQuery query) {
        String[] tableNames = {"Gallery"};
        QueryEntityListCallable callable = new QueryEntityListCallable(this, query);
        return CoroutinesRoom.createFlow(this.database, false, tableNames, callable);
    }

    /**
     * Hands the gallery to DeleteCountCallable1 in a transactional execute call.
     */
    @Override
    public final Object update(GalleryItem.Gallery value, Continuation continuation) {
        GalleryItem.Gallery gallery = (GalleryItem.Gallery) value;
        DeleteCountCallable1 callable = new DeleteCountCallable1(this, gallery);
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    /**
     * Passes the list to DeleteListCallable in one transactional execute call.
     */
    @Override
    public final Object updateList(List list, Continuation continuation) {
        DeleteListCallable callable = new DeleteListCallable(this, list);
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    /**
     * withTransaction runs the SuspendDispatcher block as one suspending transaction, so if the
     * block throws, every write it made is rolled back.
     */
    @Override
    public final Object updateAll(List list, Continuation continuation) {
        SuspendDispatcher block = new SuspendDispatcher(this, list, 2);
        return RoomDatabaseKt.withTransaction(this.database, block, continuation);
    }

    @Override
    public final Object deleteAll(Continuation<? super Unit> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                GalleryDao dao = GalleryDao.this;
                SharedSQLiteStatement statement = dao.deleteAllAdapter;
                RoomDatabase db = dao.database;
                // the shared statement is acquired, run inside a transaction and released again
                SupportSQLiteStatement stmt = statement.acquire();
                Unit result;
                try {
                    // setTransactionSuccessful must come before endTransaction. If
                    // executeUpdateDelete throws, that call is skipped and endTransaction rolls
                    // the delete back.
                    db.beginTransaction();
                    try {
                        stmt.executeUpdateDelete();
                        db.setTransactionSuccessful();
                        result = Unit.INSTANCE;
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    // Release sits in the outer finally so the statement is returned even when the
                    // transaction fails, which lets a later acquire reuse it.
                    statement.release(stmt);
                }
                return result;
            }
        };
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    /**
     * Reads rather than writes. It returns, as a Long, the nextPage of the row with the highest
     * page, or null when the table is empty or that value is NULL. Example: rows with page 1
     * (nextPage 2) and page 2 (nextPage 3) yield 3.
     */
    @Override
    public final Object insertAll(Continuation continuation) {
        RoomSQLiteQuery query;
        TreeMap<Integer, RoomSQLiteQuery> treeMap = RoomSQLiteQuery.queryPool;
        // Zero bind arguments, since the SQL has no placeholders. NextPageCallable releases this
        // pooled query after running it.
        query = RoomSQLiteQuery.acquire("SELECT nextPage FROM Gallery ORDER BY page DESC LIMIT 1", 0);
        CancellationSignal cancellationSignal = new CancellationSignal();
        final NextPageCallable nextPageCallable = new NextPageCallable(this, query);
        return CoroutinesRoom.execute(this.database, true, cancellationSignal, nextPageCallable, continuation);
    }

    /**
     * LimitOffsetPagingSource applies LIMIT and OFFSET to this query on each load. Ordering by
     * page then positionInPage means every load's offsets count rows in the same order.
     */
    @Override
    public final PagingSource<Integer, GalleryItem.Gallery> pagingSource() {
        final RoomSQLiteQuery query;
        TreeMap<Integer, RoomSQLiteQuery> treeMap = RoomSQLiteQuery.queryPool;
        query = RoomSQLiteQuery.acquire("SELECT `Gallery`.`id` AS `id`, `Gallery`.`name` AS `name`, `Gallery`.`preferred` AS `preferred`, `Gallery`.`positionInPage` AS `positionInPage`, `Gallery`.`thumbUrl` AS `thumbUrl`, `Gallery`.`page` AS `page`, `Gallery`.`nextPage` AS `nextPage` FROM Gallery ORDER BY page, positionInPage", 0);
        final String[] tableNames = {"Gallery"};
        final RoomDatabase db = this.database;

        return new LimitOffsetPagingSource<GalleryItem.Gallery>(query, db, tableNames) {
            @Override
            public final ArrayList convertRows(Cursor cursor) {
                // Reads columns by position, not name. Indexes 0 to 6 follow the SELECT list
                // order: id, name, preferred, positionInPage, thumbUrl, page, nextPage. Editing
                // that list means editing these indexes.
                int size = cursor.getCount();
                ArrayList arrayList = new ArrayList(size);
                while (cursor.moveToNext()) {
                    // Declared inside the loop so a NULL nextPage never carries over the previous
                    // row's value.
                    Integer nextPage = null;
                    Integer idValue = cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0));
                    GalleryDao.this.idConverter.getClass();
                    GalleryId galleryId = TypeConverters.toGalleryId(idValue);
                    String name = cursor.isNull(1) ? null : cursor.getString(1);
                    boolean preferred = cursor.getInt(2) != 0;
                    int positionInPage = cursor.getInt(3);
                    String thumbUrl = cursor.isNull(4) ? null : cursor.getString(4);
                    int page = cursor.getInt(5);
                    if (!cursor.isNull(6)) {
                        nextPage = cursor.getInt(6);
                    }
                    arrayList.add(new GalleryItem.Gallery(galleryId, name, preferred, positionInPage, thumbUrl, page, nextPage));
                }
                return arrayList;
            }
        };
    }
}
