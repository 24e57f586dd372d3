/*
 * Implements PostCardPaperDao on a RoomDatabase for the PostCardPaper table, whose embedded back
 * picture is flattened into four back_picture_ columns. The constructor builds three statement
 * adapters that bind an entity's fields to positional parameters; the task classes in this package
 * read those adapters and db back from this object, so these fields are shared state. Writes hand
 * a Callable to CoroutinesRoom.execute with the write flag or run a block in
 * RoomDatabaseKt.withTransaction; reads pass a CancellationSignal, and the observe methods return
 * Flows tied to the PostCardPaper table. readPaper maps one cursor row back to an entity.
 */
package app.dao;

import androidx.room.RoomDatabase;
import kotlinx.coroutines.flow.Flow;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import android.database.Cursor;
import android.os.CancellationSignal;
import app.converters.TypeConverters;
import app.model.PaperPicture;
import app.model.PostCardPaper;
import com.wellevex.pokamax.data.PaperId;
import java.time.Instant;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PostCardPaperDao_Impl extends PostCardPaperDao {
    /**
     * The database that every task and query here runs against; PaperInsertTask and the other
     * tasks read it from this field to open their transactions.
     */
    public final RoomDatabase db;
    /**
     * Used by PaperInsertTask and PaperBatchInsertTask; a conflicting row yields id -1 instead of
     * an error.
     */
    public final EntityInsertionAdapter insertAdapter;
    /**
     * Matches by the id column only, so the other entity fields never affect which row is removed.
     */
    public final EntityDeletionOrUpdateAdapter deleteAdapter;
    /**
     * Rewrites all nine columns of the row whose id equals the entity's own id.
     */
    public final EntityDeletionOrUpdateAdapter updateAdapter;
    /**
     * Per-instance converter used only for the id binding; the timestamp conversions use static
     * TypeConverters methods.
     */
    public final TypeConverters converters = new TypeConverters();

    public PostCardPaperDao_Impl(RoomDatabase db) {
        // Hands the table name and database to the PostCardPaperDao superclass before any adapter
        // exists.
        super("PostCardPaper", db);
        this.db = db;
        insertAdapter = new EntityInsertionAdapter(db) {
            @Override
            public final String createQuery() {
                // Placeholder order must match the bind indices below: 1 id, 2 name, 3 sorting, 4
                // and 5 the timestamps, 6 to 9 the flattened back picture.
                return "INSERT OR IGNORE INTO `PostCardPaper` (`id`,`name`,`sorting`,`createdAt`,`updatedAt`,`back_picture_createdAt`,`back_picture_updatedAt`,`back_picture_thumbUrl`,`back_picture_imageUrl`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object o) {
                PostCardPaper entity = (PostCardPaper) o;
                // A null from the id conversion is bound as SQL NULL rather than skipped, so each
                // of the nine placeholders always gets a value.
                Integer intFromCardId = PostCardPaperDao_Impl.this.converters.toInt(entity.cardId);
                if (intFromCardId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, intFromCardId.intValue());
                }
                String name = entity.name;
                if (name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, name);
                }
                // sorting is a primitive int, so column 3 is never bound as NULL.
                statement.bindLong(3, entity.sorting);
                // Instants are stored as the Long from instantToLong; a null result binds NULL to
                // column 4, and the same rule holds for column 5.
                Long longFromInstant = TypeConverters.instantToLong(entity.createdAt);
                if (longFromInstant == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, longFromInstant);
                }
                Long longFromInstant2 = TypeConverters.instantToLong(entity.updatedAt);
                if (longFromInstant2 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, longFromInstant2);
                }
                // The back picture's four fields go to columns 6 to 9; the returns inside this
                // branch skip the all-NULL block that follows.
                PaperPicture paperPicture = entity.backPicture;
                if (paperPicture != null) {
                    Long longFromInstant3 = TypeConverters.instantToLong(paperPicture.createdAt);
                    if (longFromInstant3 == null) {
                        statement.bindNull(6);
                    } else {
                        statement.bindLong(6, longFromInstant3);
                    }
                    Long longFromInstant4 = TypeConverters.instantToLong(paperPicture.updatedAt);
                    if (longFromInstant4 == null) {
                        statement.bindNull(7);
                    } else {
                        statement.bindLong(7, longFromInstant4);
                    }
                    String thumbUrl = paperPicture.thumbUrl;
                    if (thumbUrl == null) {
                        statement.bindNull(8);
                    } else {
                        statement.bindString(8, thumbUrl);
                    }
                    String imageUrl = paperPicture.imageUrl;
                    if (imageUrl == null) {
                        statement.bindNull(9);
                        return;
                    } else {
                        statement.bindString(9, imageUrl);
                        return;
                    }
                }
                // With no back picture all four columns are NULL, which readPaper turns back into
                // a null backPicture; a picture whose four fields are all null is stored the same
                // way and also reads back as null.
                statement.bindNull(6);
                statement.bindNull(7);
                statement.bindNull(8);
                statement.bindNull(9);
            }
        };
        deleteAdapter = new EntityDeletionOrUpdateAdapter(db) {
            @Override
            public final String createQuery() {
                // Only the id is bound, so a paper whose id converts to null binds NULL and
                // matches no row, since `= NULL` is never true in SQL.
                return "DELETE FROM `PostCardPaper` WHERE `id` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object o) {
                PostCardPaper entity = (PostCardPaper) o;
                Integer intFromCardId = PostCardPaperDao_Impl.this.converters.toInt(entity.cardId);
                if (intFromCardId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, intFromCardId.intValue());
                }
            }
        };
        updateAdapter = new EntityDeletionOrUpdateAdapter(db) {
            @Override
            public final String createQuery() {
                // UPDATE OR IGNORE skips a change that would break a constraint instead of
                // throwing; the tenth placeholder is the WHERE id.
                return "UPDATE OR IGNORE `PostCardPaper` SET `id` = ?,`name` = ?,`sorting` = ?,`createdAt` = ?,`updatedAt` = ?,`back_picture_createdAt` = ?,`back_picture_updatedAt` = ?,`back_picture_thumbUrl` = ?,`back_picture_imageUrl` = ? WHERE `id` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object o) {
                PostCardPaper entity = (PostCardPaper) o;
                // The SET id comes from the same cardId as the WHERE id, so an update never moves
                // a row to a different id.
                Integer intFromCardId = PostCardPaperDao_Impl.this.converters.toInt(entity.cardId);
                if (intFromCardId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, intFromCardId.intValue());
                }
                String name = entity.name;
                if (name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, name);
                }
                statement.bindLong(3, entity.sorting);
                Long longFromInstant = TypeConverters.instantToLong(entity.createdAt);
                if (longFromInstant == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, longFromInstant);
                }
                Long longFromInstant2 = TypeConverters.instantToLong(entity.updatedAt);
                if (longFromInstant2 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, longFromInstant2);
                }
                PaperPicture paperPicture = entity.backPicture;
                if (paperPicture != null) {
                    Long longFromInstant3 = TypeConverters.instantToLong(paperPicture.createdAt);
                    if (longFromInstant3 == null) {
                        statement.bindNull(6);
                    } else {
                        statement.bindLong(6, longFromInstant3);
                    }
                    Long longFromInstant4 = TypeConverters.instantToLong(paperPicture.updatedAt);
                    if (longFromInstant4 == null) {
                        statement.bindNull(7);
                    } else {
                        statement.bindLong(7, longFromInstant4);
                    }
                    String thumbUrl = paperPicture.thumbUrl;
                    if (thumbUrl == null) {
                        statement.bindNull(8);
                    } else {
                        statement.bindString(8, thumbUrl);
                    }
                    String imageUrl = paperPicture.imageUrl;
                    if (imageUrl == null) {
                        statement.bindNull(9);
                    } else {
                        statement.bindString(9, imageUrl);
                    }
                } else {
                    statement.bindNull(6);
                    statement.bindNull(7);
                    statement.bindNull(8);
                    statement.bindNull(9);
                }
                // Converted again from the same cardId as parameter 1: a paper with id 7 binds 7
                // at both 1 and 10, so the row with id 7 is rewritten.
                Integer intFromCardId2 = PostCardPaperDao_Impl.this.converters.toInt(entity.cardId);
                if (intFromCardId2 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, intFromCardId2.intValue());
                }
            }
        };
    }

    @Override
    public final Object delete(PostCardPaper o, Continuation continuation) {
        PostCardPaper paper = (PostCardPaper) o;
        // The true flag has Room run PaperDeleteTask as a write in its transaction context; the
        // result is the changed-row count.
        return CoroutinesRoom.execute(this.db, true, new PaperDeleteTask(this, paper), continuation);
    }

    @Override
    public final Object insert(PostCardPaper o, Continuation continuation) {
        PostCardPaper paper = (PostCardPaper) o;
        // Resolves to the Long from PaperInsertTask, which is -1 when INSERT OR IGNORE skipped the
        // row.
        return CoroutinesRoom.execute(this.db, true, new PaperInsertTask(this, paper), continuation);
    }

    @Override
    public final Object insertList(List list, Continuation listContinuation) {
        // All items go in through one transaction; the resolved long[] holds one id per item in
        // list order.
        return CoroutinesRoom.execute(this.db, true, new PaperBatchInsertTask(this, list), listContinuation);
    }

    @Override
    public final Object queryList(SimpleSQLiteQuery supportSQLiteQuery, Continuation contImpl) {
        // Reads outside a transaction; cancelling the awaiting coroutine cancels the running query
        // through the CancellationSignal.
        return CoroutinesRoom.execute(this.db, false, new CancellationSignal(), new MappedRowsQueryD(this, supportSQLiteQuery), contImpl);
    }

    @Override
    public final Flow observeList(SimpleSQLiteQuery supportSQLiteQuery) {
        // The Flow re-runs the query whenever PostCardPaper is written; writes to any other table
        // the query reads do not trigger it.
        return CoroutinesRoom.createFlow(this.db, false, new String[]{"PostCardPaper"}, new MappedRowsQuery(this, supportSQLiteQuery));
    }

    @Override
    public final Object insertNew(List list, Continuation continuation) {
        // withTransaction wraps the whole block built from the list, so its steps commit or roll
        // back together.
        return RoomDatabaseKt.withTransaction(this.db, new SuspendDispatcher(this, list, 4), continuation);
    }

    @Override
    public final Object queryOne(SimpleSQLiteQuery supportSQLiteQuery, Continuation continuation) {
        // Same read path as queryList, but the callable yields a single mapped row.
        return CoroutinesRoom.execute(this.db, false, new CancellationSignal(), new MappedFirstRowQueryB(this, supportSQLiteQuery), continuation);
    }

    @Override
    public final Flow observeOne(SimpleSQLiteQuery supportSQLiteQuery) {
        // Re-emits after each change to PostCardPaper, using the same table key as observeList.
        return CoroutinesRoom.createFlow(this.db, false, new String[]{"PostCardPaper"}, new FirstRowCallable(this, supportSQLiteQuery));
    }

    @Override
    public final Object update(PostCardPaper o, Continuation continuation) {
        PostCardPaper paper = (PostCardPaper) o;
        // Runs RemoveCallable for this paper under the write flag, like the other single-entity
        // writes.
        return CoroutinesRoom.execute(this.db, true, new RemoveCallable(this, paper), continuation);
    }

    @Override
    public final Object updateList(List list, Continuation listContinuation) {
        // Runs UpdateListCallable over the whole list as one write.
        return CoroutinesRoom.execute(this.db, true, new UpdateListCallable(this, list), listContinuation);
    }

    @Override
    public final Object updateAll(List list, Continuation continuation) {
        // One withTransaction around the block built from the list, so a failure anywhere in it
        // rolls back every step.
        return RoomDatabaseKt.withTransaction(this.db, new SwitchFunction(this, list, 2), continuation);
    }

    @Override
    public final Flow observeSorted() {
        // Table-qualified columns are aliased to the bare names id, name, sorting, createdAt and
        // updatedAt; rows come ordered by sorting, smallest first, and acquire's 0 means the query
        // takes no bind arguments.
        return CoroutinesRoom.createFlow(this.db, true, new String[]{"PostCardPaper"}, new PaperListLoader(this, RoomSQLiteQuery.acquire("SELECT `back_picture_createdAt`, `back_picture_updatedAt`, `back_picture_thumbUrl`, `back_picture_imageUrl`, `PostCardPaper`.`id` AS `id`, `PostCardPaper`.`name` AS `name`, `PostCardPaper`.`sorting` AS `sorting`, `PostCardPaper`.`createdAt` AS `createdAt`, `PostCardPaper`.`updatedAt` AS `updatedAt` FROM PostCardPaper ORDER BY sorting ASC", 0)));
    }

    /**
     * Builds a PostCardPaper from the cursor's current row without moving the cursor;
     * getColumnIndex gives -1 for an absent column, so a query selecting only some columns still
     * maps, e.g. SELECT id, name yields sorting 0, null timestamps and a null backPicture.
     */
    public static PostCardPaper readPaper(PostCardPaperDao_Impl dao, Cursor cursor) {
        PaperId cardId;
        Instant createdAt;
        Instant updatedAt;
        PaperPicture backPicture;
        int idIndex = CursorUtil.getColumnIndex(cursor, "id");
        int nameIndex = CursorUtil.getColumnIndex(cursor, "name");
        int sortingIndex = CursorUtil.getColumnIndex(cursor, "sorting");
        int createdAtIndex = CursorUtil.getColumnIndex(cursor, "createdAt");
        int updatedAtIndex = CursorUtil.getColumnIndex(cursor, "updatedAt");
        int backCreatedAtIndex = CursorUtil.getColumnIndex(cursor, "back_picture_createdAt");
        int backUpdatedAtIndex = CursorUtil.getColumnIndex(cursor, "back_picture_updatedAt");
        int backThumbUrlIndex = CursorUtil.getColumnIndex(cursor, "back_picture_thumbUrl");
        int backImageUrlIndex = CursorUtil.getColumnIndex(cursor, "back_picture_imageUrl");
        if (idIndex == -1) {
            cardId = null;
        } else {
            // A NULL id is passed to toPaperId as null rather than read as 0.
            Integer idValue = cursor.isNull(idIndex) ? null : Integer.valueOf(cursor.getInt(idIndex));
            cardId = TypeConverters.toPaperId(idValue);
        }
        String name = (nameIndex == -1 || cursor.isNull(nameIndex)) ? null : cursor.getString(nameIndex);
        // A missing sorting column defaults to 0.
        int sorting = sortingIndex == -1 ? 0 : cursor.getInt(sortingIndex);
        if (createdAtIndex == -1) {
            createdAt = null;
        } else {
            Long createdAtValue = cursor.isNull(createdAtIndex) ? null : Long.valueOf(cursor.getLong(createdAtIndex));
            createdAt = TypeConverters.longToInstant(createdAtValue);
        }
        if (updatedAtIndex == -1) {
            updatedAt = null;
        } else {
            Long updatedAtValue = cursor.isNull(updatedAtIndex) ? null : Long.valueOf(cursor.getLong(updatedAtIndex));
            updatedAt = TypeConverters.longToInstant(updatedAtValue);
        }
        // The back picture is only built when at least one of its columns holds a value.
        if ((backCreatedAtIndex != -1 && !cursor.isNull(backCreatedAtIndex)) || ((backUpdatedAtIndex != -1 && !cursor.isNull(backUpdatedAtIndex)) || ((backThumbUrlIndex != -1 && !cursor.isNull(backThumbUrlIndex)) || (backImageUrlIndex != -1 && !cursor.isNull(backImageUrlIndex))))) {
            Instant backCreatedAt;
            if (backCreatedAtIndex == -1) {
                backCreatedAt = null;
            } else {
                Long backCreatedAtValue = cursor.isNull(backCreatedAtIndex) ? null : Long.valueOf(cursor.getLong(backCreatedAtIndex));
                backCreatedAt = TypeConverters.longToInstant(backCreatedAtValue);
            }
            Instant backUpdatedAt;
            if (backUpdatedAtIndex == -1) {
                backUpdatedAt = null;
            } else {
                Long backUpdatedAtValue = cursor.isNull(backUpdatedAtIndex) ? null : Long.valueOf(cursor.getLong(backUpdatedAtIndex));
                backUpdatedAt = TypeConverters.longToInstant(backUpdatedAtValue);
            }
            // A row with only back_picture_thumbUrl set gives a PaperPicture with null timestamps,
            // that thumbUrl and a null imageUrl.
            backPicture = new PaperPicture(backCreatedAt, backUpdatedAt, (backThumbUrlIndex == -1 || cursor.isNull(backThumbUrlIndex)) ? null : cursor.getString(backThumbUrlIndex), (backImageUrlIndex == -1 || cursor.isNull(backImageUrlIndex)) ? null : cursor.getString(backImageUrlIndex));
        } else {
            backPicture = null;
        }
        // Constructor order is id, back picture, name, sorting, createdAt, updatedAt, which
        // differs from the column order.
        return new PostCardPaper(cardId, backPicture, name, sorting, createdAt, updatedAt);
    }
}
