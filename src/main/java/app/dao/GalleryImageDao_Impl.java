/*
 * Implements data access for the GalleryImage table on top of Room. Three entity adapters turn a
 * Gallery.GalleryImage into the six positional parameters of an INSERT, UPDATE or DELETE, and two
 * shared statements clear rows in bulk. Each public method hands a task to CoroutinesRoom: writes
 * pass the transaction flag true, while the raw-query reads pass false with a CancellationSignal.
 * The observe methods return Flows that Room re-runs whenever the GalleryImage table changes. One
 * TypeConverters instance converts the id wrappers to and from Integer for every bind and read,
 * and readGalleryImage maps a cursor row back to an entity by column name.
 */
package app.dao;

import app.model.GalleryItem;

import androidx.room.RoomDatabase;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;
import androidx.room.util.CursorUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;

import kotlin.jvm.internal.Intrinsics;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.converters.TypeConverters;
import app.model.GalleryItem.Gallery;

import com.wellevex.pokamax.data.GalleryId;
import com.wellevex.pokamax.data.GalleryImageId;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every adapter, statement and converter is created once in the constructor and reused by each
 * call; all fields are final, so the DAO keeps no per-call state.
 */
public final class GalleryImageDao_Impl extends GalleryImageDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter __galleryImageInsertAdapter;

    /**
     * One instance serves all three adapters, the query binders and readGalleryImage, so id
     * conversion matches on the way in and on the way out.
     */
    public final TypeConverters __typeConverters = new TypeConverters();

    public final EntityDeletionOrUpdateAdapter __galleryImageDeletionAdapter;

    public final EntityDeletionOrUpdateAdapter __galleryImageUpdateAdapter;

    /**
     * Shared statement for deleting one gallery's rows; Room compiles its SQL once and lends it
     * out through acquire and release.
     */
    public final GalleryImageDeleteByGalleryIdStatement __galleryImageDeleteByGalleryIdStatement;

    public final GalleryImageDeleteAllStatement __galleryImageDeleteAllStatement;

    public GalleryImageDao_Impl(final RoomDatabase __db) {
        // Java requires the super call first, so the table name "GalleryImage" and the database
        // reach the base class before the null check on db runs.
        super("GalleryImage", __db);
        Intrinsics.checkNotNullParameter(__db, "db");
        this.__db = __db;
        // The insert adapter binds id, thumbUrl, page, nextPage, positionInPage and galleryId at
        // positions 1 to 6, the same order as the column list in its createQuery. Moving a column
        // in one place without the other would write values into the wrong columns.
        this.__galleryImageInsertAdapter = new EntityInsertionAdapter(__db) {
            @Override
            public final void bind(final SupportSQLiteStatement statement, final Object o) {
                final Gallery.GalleryImage entity = (Gallery.GalleryImage) o;
                final GalleryImageId _the_idParam = entity.id;
                // toInt returns a nullable Integer; a null result is bound as SQL NULL rather than
                // being unboxed for bindLong, which would throw a NullPointerException.
                Integer __tmp = __typeConverters.toInt(_the_idParam);
                if (__tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, __tmp);
                }
                final String _thumbUrlParam = entity.thumbUrl;
                if (_thumbUrlParam == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _thumbUrlParam);
                }
                // page and positionInPage are primitive ints, so they always bind as numbers and
                // never as NULL.
                final int _pageParam = entity.page;
                statement.bindLong(3, (long) _pageParam);
                // nextPage is a nullable Integer, so an entity without a next page stores NULL in
                // that column.
                final Integer _nextPageParam = entity.nextPage;
                if (_nextPageParam == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, (long) _nextPageParam);
                }
                final int _positionInPageParam = entity.positionInPage;
                statement.bindLong(5, (long) _positionInPageParam);
                final GalleryId _the_galleryIdParam = entity.galleryId;
                Integer __tmp_1 = __typeConverters.toInt(_the_galleryIdParam);
                if (__tmp_1 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, __tmp_1);
                }
            }

            @Override
            public final String createQuery() {
                // OR IGNORE makes SQLite skip a row that would break a uniqueness constraint, such
                // as a duplicate id, instead of failing the statement.
                return "INSERT OR IGNORE INTO `GalleryImage` (`id`,`thumbUrl`,`page`,`nextPage`,`positionInPage`,`galleryId`) VALUES (?,?,?,?,?,?)";
            }
        };
        // Deletion matches rows by id alone, so only position 1 is bound and the entity's other
        // fields are not read.
        this.__galleryImageDeletionAdapter = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public final void bind(final SupportSQLiteStatement statement, final Object o) {
                final Gallery.GalleryImage entity = (Gallery.GalleryImage) o;
                final GalleryImageId _the_idParam = entity.id;
                Integer __tmp = __typeConverters.toInt(_the_idParam);
                if (__tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, __tmp);
                }
            }

            @Override
            public final String createQuery() {
                return "DELETE FROM `GalleryImage` WHERE `id` = ?";
            }
        };
        // Positions 1 to 6 carry the new values, and position 7 binds the entity's id again for
        // the WHERE clause. Because both come from entity.id, the row keeps its id. Example: an
        // entity with id 5 and page 3 runs SET id = 5, …, page = 3, … WHERE id = 5.
        this.__galleryImageUpdateAdapter = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public final void bind(final SupportSQLiteStatement statement, final Object o) {
                final Gallery.GalleryImage entity = (Gallery.GalleryImage) o;
                final GalleryImageId _the_idParam = entity.id;
                Integer __tmp = __typeConverters.toInt(_the_idParam);
                if (__tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, __tmp);
                }
                final String _thumbUrlParam = entity.thumbUrl;
                if (_thumbUrlParam == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _thumbUrlParam);
                }
                final int _pageParam = entity.page;
                statement.bindLong(3, (long) _pageParam);
                final Integer _nextPageParam = entity.nextPage;
                if (_nextPageParam == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, (long) _nextPageParam);
                }
                final int _positionInPageParam = entity.positionInPage;
                statement.bindLong(5, (long) _positionInPageParam);
                final GalleryId _the_galleryIdParam = entity.galleryId;
                Integer __tmp_1 = __typeConverters.toInt(_the_galleryIdParam);
                if (__tmp_1 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, __tmp_1);
                }
                final GalleryImageId _the_idParam_1 = entity.id;
                Integer __tmp_2 = __typeConverters.toInt(_the_idParam_1);
                if (__tmp_2 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, __tmp_2);
                }
            }

            @Override
            public final String createQuery() {
                // With OR IGNORE, an update that would clash with another row's unique key leaves
                // that row unchanged instead of raising an error.
                return "UPDATE OR IGNORE `GalleryImage` SET `id` = ?,`thumbUrl` = ?,`page` = ?,`nextPage` = ?,`positionInPage` = ?,`galleryId` = ? WHERE `id` = ?";
            }
        };
        this.__galleryImageDeleteByGalleryIdStatement = new GalleryImageDeleteByGalleryIdStatement(__db);
        this.__galleryImageDeleteAllStatement = new GalleryImageDeleteAllStatement(__db);
    }

    @Override
    public Object delete(final GalleryItem.GalleryImage o, final Continuation $completion) {
        // Narrows the parameter to Gallery.GalleryImage, the type the adapters cast to; an
        // argument of any other runtime type fails here with a ClassCastException.
        final Gallery.GalleryImage galleryImage = (Gallery.GalleryImage) o;
        // The true flag makes CoroutinesRoom run the task on the database's transaction
        // dispatcher; the suspended result returns to the caller through $completion.
        return CoroutinesRoom.execute(__db, true, new CountCallable4(this, galleryImage), $completion);
    }

    @Override
    public Object insert(final GalleryItem.GalleryImage o, final Continuation $completion) {
        final Gallery.GalleryImage galleryImage = (Gallery.GalleryImage) o;
        return CoroutinesRoom.execute(__db, true, new InsertCallable2(this, galleryImage), $completion);
    }

    @Override
    public Object insertList(final List galleryImages,
            final Continuation $completion) {
        return CoroutinesRoom.execute(__db, true, new InsertIdsCallable2(this, galleryImages), $completion);
    }

    @Override
    public Object update(final GalleryItem.GalleryImage o, final Continuation $completion) {
        final Gallery.GalleryImage galleryImage = (Gallery.GalleryImage) o;
        return CoroutinesRoom.execute(__db, true, new DeleteCountCallable4(this, galleryImage), $completion);
    }

    @Override
    public Object updateList(final List galleryImages,
            final Continuation $completion) {
        return CoroutinesRoom.execute(__db, true, new CountCallable1(this, galleryImages), $completion);
    }

    @Override
    public Object updateAll(final List galleryImages,
            final Continuation $completion) {
        // withTransaction runs the suspend block inside one Room transaction, so all of its writes
        // commit together, or all roll back if the block throws.
        return RoomDatabaseKt.withTransaction(__db, new SuspendDispatcher1(this, galleryImages, 2), $completion);
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The compiled DELETE is acquired before the transaction and returned by the outer
                // finally, after endTransaction, so it goes back for reuse even when the delete
                // throws.
                final SupportSQLiteStatement _stmt = __galleryImageDeleteAllStatement.acquire();
                try {
                    __db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        // Reached only after executeUpdateDelete returns, so endTransaction
                        // commits the deletion; if the delete throws, this is skipped and
                        // endTransaction rolls the transaction back.
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __galleryImageDeleteAllStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object queryOne(final SimpleSQLiteQuery query,
            final Continuation $completion) {
        // The CancellationSignal lets a cancelled coroutine abort the running query, and false
        // keeps this read off the transaction dispatcher.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new QueryFirstRecordTask(this, query), $completion);
    }

    @Override
    public Flow observeOne(final SimpleSQLiteQuery query) {
        final String[] _tables = new String[] {"GalleryImage"};
        // createFlow re-runs the task and emits again each time the GalleryImage table is
        // invalidated; a query that also reads other tables is not re-run when only those tables
        // change.
        return CoroutinesRoom.createFlow(__db, false, _tables, new QueryFirstRecordTask(this, query));
    }

    @Override
    public Flow observeList(final SimpleSQLiteQuery query) {
        final String[] _tables = new String[] {"GalleryImage"};
        // Works like observeOne, but its task yields a list of rows instead of a single one.
        return CoroutinesRoom.createFlow(__db, false, _tables, new ImageListCallable(this, query));
    }

    @Override
    public Object queryList(final SimpleSQLiteQuery query,
            final Continuation $completion) {
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // A one-shot, cancellable read of the whole result, which completes once rather than
        // emitting on later table changes.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new QueryAllRowsTask(this, query), $completion);
    }

    @Override
    public Object getPageInGallery(final int page, final GalleryId galleryId,
            final Continuation $completion) {
        // SQL NULL never equals anything, so if toInt gives null for galleryId the query matches
        // no rows. Example: page 2 with a galleryId converting to 7 selects the rows where page =
        // 2 AND galleryId = 7.
        final String _sql = "SELECT * FROM GalleryImage WHERE page = ? AND galleryId = ?";
        // acquire takes a pooled RoomSQLiteQuery sized for two arguments, which are then bound by
        // their 1-based index.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, page);
        _argIndex = 2;
        Integer __tmp = __typeConverters.toInt(galleryId);
        if (__tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, __tmp);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // Unlike queryOne and queryList, this read passes true, so it runs on the transaction
        // dispatcher like the writes.
        return CoroutinesRoom.execute(__db, true, _cancellationSignal, new GalleryImageListQuery(this, _statement), $completion);
    }

    @Override
    public GalleryImageListLoader pagingSourceByGallery(final GalleryId galleryId) {
        // Ordering by page, then positionInPage, yields a stable sequence. Example: rows (page 1,
        // pos 1), (page 2, pos 0), (page 1, pos 0) come out as (1,0), (1,1), (2,0), whatever order
        // they were inserted in.
        final String _sql = "SELECT * FROM GalleryImage WHERE galleryId = ? ORDER BY page, positionInPage";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        Integer __tmp = __typeConverters.toInt(galleryId);
        if (__tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, __tmp);
        }
        final String[] _tables = new String[] {"GalleryImage"};
        // No query runs in this method; the bound statement, the database and the table list are
        // handed to GalleryImageListLoader.
        return new GalleryImageListLoader(this, _statement, __db, _tables);
    }

    @Override
    public Object getByGalleryId(final GalleryId galleryId,
            final Continuation $completion) {
        // Returns every image of one gallery in no set order, since the SQL has no ORDER BY.
        final String _sql = "SELECT * FROM GalleryImage WHERE galleryId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        Integer __tmp = __typeConverters.toInt(galleryId);
        if (__tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, __tmp);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, true, _cancellationSignal, new GalleryImageListQuery(this, _statement), $completion);
    }

    @Override
    public Object getNextPageNumber(final GalleryId galleryId,
            final Continuation $completion) {
        // Reads the nextPage of the gallery's highest page only. Example: rows page 1/nextPage 2
        // and page 2/nextPage 3 yield 3. A gallery with no rows yields no row, and a stored NULL
        // nextPage yields NULL.
        final String _sql = "SELECT nextPage FROM GalleryImage WHERE galleryId =? ORDER BY page DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        Integer __tmp = __typeConverters.toInt(galleryId);
        if (__tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, __tmp);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, true, _cancellationSignal, new NullableLongQuery(this, _statement), $completion);
    }

    @Override
    public Object deleteByGalleryId(final GalleryId galleryId,
            final Continuation $completion) {
        // No statement is acquired here; the gallery id goes to DeleteByIdCallable as is.
        return CoroutinesRoom.execute(__db, true, new DeleteByIdCallable(this, galleryId), $completion);
    }

    // Columns absent from the cursor are read as null or 0.
    public static Gallery.GalleryImage readGalleryImage(GalleryImageDao_Impl dao, final Cursor cursor) {
        // Columns are found by name, so any SELECT whose result uses these names works, in any
        // column order; getColumnIndex gives -1 for a name the cursor lacks.
        final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
        final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndex(cursor, "thumbUrl");
        final int _cursorIndexOfPage = CursorUtil.getColumnIndex(cursor, "page");
        final int _cursorIndexOfNextPage = CursorUtil.getColumnIndex(cursor, "nextPage");
        final int _cursorIndexOfPositionInPage = CursorUtil.getColumnIndex(cursor, "positionInPage");
        final int _cursorIndexOfGalleryId = CursorUtil.getColumnIndex(cursor, "galleryId");
        final GalleryImageId _tmpId;
        if (_cursorIndexOfId == -1) {
          _tmpId = null;
        } else {
          final Integer _tmp;
          // isNull is checked before getInt so that SQL NULL reaches the converter as null instead
          // of as 0.
          if (cursor.isNull(_cursorIndexOfId)) {
            _tmp = null;
          } else {
            _tmp = cursor.getInt(_cursorIndexOfId);
          }
          _tmpId = dao.__typeConverters.toGalleryImageId(_tmp);
        }
        final String _tmpThumbUrl;
        if (_cursorIndexOfThumbUrl == -1) {
          _tmpThumbUrl = null;
        } else {
          if (cursor.isNull(_cursorIndexOfThumbUrl)) {
            _tmpThumbUrl = null;
          } else {
            _tmpThumbUrl = cursor.getString(_cursorIndexOfThumbUrl);
          }
        }
        // page is a primitive int, so it is read with getInt and no null check.
        final int _tmpPage;
        if (_cursorIndexOfPage == -1) {
          _tmpPage = 0;
        } else {
          _tmpPage = cursor.getInt(_cursorIndexOfPage);
        }
        final Integer _tmpNextPage;
        if (_cursorIndexOfNextPage == -1) {
          _tmpNextPage = null;
        } else {
          if (cursor.isNull(_cursorIndexOfNextPage)) {
            _tmpNextPage = null;
          } else {
            _tmpNextPage = cursor.getInt(_cursorIndexOfNextPage);
          }
        }
        final int _tmpPositionInPage;
        if (_cursorIndexOfPositionInPage == -1) {
          _tmpPositionInPage = 0;
        } else {
          _tmpPositionInPage = cursor.getInt(_cursorIndexOfPositionInPage);
        }
        final GalleryId _tmpGalleryId;
        if (_cursorIndexOfGalleryId == -1) {
          _tmpGalleryId = null;
        } else {
          final Integer _tmp_1;
          if (cursor.isNull(_cursorIndexOfGalleryId)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = cursor.getInt(_cursorIndexOfGalleryId);
          }
          // toGalleryId receives the nullable Integer, so a NULL galleryId reaches the converter
          // as null.
          _tmpGalleryId = dao.__typeConverters.toGalleryId(_tmp_1);
        }
        // Constructor arguments follow the entity's order: id, thumbUrl, page, nextPage,
        // positionInPage, galleryId, the same order as the insert columns.
        return new Gallery.GalleryImage(_tmpId,_tmpThumbUrl,_tmpPage,_tmpNextPage,_tmpPositionInPage,_tmpGalleryId);
    }
}
