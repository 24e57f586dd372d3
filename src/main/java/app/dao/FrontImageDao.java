/*
 * Stores FrontImage rows for a draft's cards in Room: clearing deletes them by parentId, inserting
 * upserts a list, and replacing hands draftId and cards to DraftSaveLambda inside one
 * withTransaction call. The database, converter and deleteQuery fields are read by
 * DeleteFrontImagesCallable as well as by the methods here. When an insert fails with a
 * unique-constraint conflict, the upsert adapter runs its UPDATE instead, which finds the row by
 * position and parentId.
 */
package app.dao;

import androidx.room.RoomDatabase;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;

import app.converters.TypeConverters;
import app.model.FrontImage;
import com.wellevex.pokamax.data.DraftId;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class FrontImageDao extends DraftCardDao {
  /**
   * Shared with DeleteFrontImagesCallable, which reads this field to run its transaction.
   */
  public final RoomDatabase database;

  public final TypeConverters converter;

  public final FrontImageDeleteQuery deleteQuery;

  /**
   * Inserts each entity and, for any insert that fails with a unique-constraint conflict, runs the
   * update statement for that entity instead.
   */
  public final EntityUpsertionAdapter upsertAdapter;

  public FrontImageDao(final RoomDatabase __db) {
    this.converter=new TypeConverters();
    this.database = __db;
    this.deleteQuery = new FrontImageDeleteQuery(__db);
    this.upsertAdapter=new EntityUpsertionAdapter(new EntityInsertionAdapter(__db) {
      @Override
      public final String createQuery() {
        return "INSERT INTO `FrontImage` (`originalPath`,`croppedPath`,`position`,`parentId`) VALUES (?,?,?,?)";
      }

      // Binds parameters in the INSERT's column order: the two paths as text or NULL, position as
      // a long, and parentId converted to an integer or bound as NULL.
      @Override
      public final void bind(final SupportSQLiteStatement statement, final Object o) {
        final FrontImage entity = (FrontImage) o;
        if (entity.originalPath == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.originalPath);
        }
        if (entity.croppedPath == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.croppedPath);
        }
        statement.bindLong(3, entity.position);
        converter.getClass();
        final Integer _tmp = TypeConverters.toInt(entity.parentId);
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
      }
    }, new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public final String createQuery() {
        return "UPDATE `FrontImage` SET `originalPath` = ?,`croppedPath` = ?,`position` = ?,`parentId` = ? WHERE `position` = ? AND `parentId` = ?";
      }

      // Binds six parameters: four SET values, then position and parentId again for the WHERE
      // clause. For a card at position 2 whose parentId converts to 7, the values end with 2, 7,
      // 2, 7, so the matched row keeps its key and only its paths change.
      @Override
      public final void bind(final SupportSQLiteStatement statement, final Object o) {
        final FrontImage entity = (FrontImage) o;
        if (entity.originalPath == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.originalPath);
        }
        if (entity.croppedPath == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.croppedPath);
        }
        // position is read once into a local and reused for parameters 3 and 5, so SET and WHERE
        // carry the same value.
        final long _tmpPosition = entity.position;
        statement.bindLong(3, _tmpPosition);
        converter.getClass();
        final Integer _tmp = TypeConverters.toInt(entity.parentId);
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
        // parameters 5 and 6 bind the WHERE clause (position, parentId)
        statement.bindLong(5, _tmpPosition);
        converter.getClass();
        final Integer _tmp_1 = TypeConverters.toInt(entity.parentId);
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_1);
        }
      }
    });
  }

  /**
   * Deletion runs through CoroutinesRoom.execute with the in-transaction flag set, suspending the
   * caller until DeleteFrontImagesCallable finishes.
   */
  @Override
  public final Object clearDraftCards(final DraftId draftId,
      final Continuation $completion) {
    final DeleteFrontImagesCallable callable = new DeleteFrontImagesCallable(this, draftId);
    return CoroutinesRoom.execute(database, true, callable, $completion);
  }

  /**
   * withTransaction runs DraftSaveLambda as one transaction, so whatever database calls it makes
   * commit or roll back together.
   */
  @Override
  public final Object replaceCardsFor(final DraftId draftId, final List cards,
      final Continuation $completion) {
    return RoomDatabaseKt.withTransaction(database, new DraftSaveLambda(this, draftId, cards), $completion);
  }

  @Override
  public final Object insertCards(final List list,
      final Continuation $completion) {
    // The whole list is upserted in one transaction, so a failure on any card undoes the cards
    // already written.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public final Unit call() {
        database.beginTransaction();
        try {
          upsertAdapter.upsert(list);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }
}
