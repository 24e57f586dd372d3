/*
 * Keeps the RecipientDraft rows that link contacts to a draft: one path deletes all rows for a
 * draft id, one upserts a list, and one hands draftId and pool to DraftUpdateLambda inside a
 * single withTransaction call. The database, converter and deleteQuery fields are read by
 * DeleteRecipientDraftsCallable as well as here. Both contact and parentId pass through the
 * converter to integers, and together they pick the row the upsert's UPDATE targets.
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
import app.model.RecipientDraft;
import com.wellevex.pokamax.data.DraftId;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class RecipientDraftDao extends DraftPoolDao {
  /**
   * Shared with DeleteRecipientDraftsCallable, which reads this field to run its transaction.
   */
  public final RoomDatabase database;

  public final TypeConverters converter;

  public final RecipientDraftDeleteQuery deleteQuery;

  /**
   * Tries the INSERT for each entity and, when it fails with a unique-constraint conflict, runs
   * the UPDATE for that entity.
   */
  public final EntityUpsertionAdapter upsertAdapter;

  public RecipientDraftDao(final RoomDatabase __db) {
    this.converter=new TypeConverters();
    this.database = __db;
    this.deleteQuery = new RecipientDraftDeleteQuery(__db);
    this.upsertAdapter=new EntityUpsertionAdapter(new EntityInsertionAdapter(__db) {
      @Override
      public final String createQuery() {
        return "INSERT INTO `RecipientDraft` (`contact`,`parentId`) VALUES (?,?)";
      }

      // The entity's contactId goes into the contact column; each id is converted to an integer,
      // or bound as NULL when the converter returns null.
      @Override
      public final void bind(final SupportSQLiteStatement statement, final Object o) {
        final RecipientDraft entity = (RecipientDraft) o;
        converter.getClass();
        final Integer _tmp = TypeConverters.toInt(entity.contactId);
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, _tmp);
        }
        converter.getClass();
        final Integer _tmp_1 = TypeConverters.toInt(entity.parentId);
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp_1);
        }
      }
    }, new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public final String createQuery() {
        return "UPDATE `RecipientDraft` SET `contact` = ?,`parentId` = ? WHERE `contact` = ? AND `parentId` = ?";
      }

      // Binds four parameters: contact and parentId for SET, then the same two for WHERE. For a
      // contact converting to 5 and a parentId to 9 the values are 5, 9, 5, 9, so the UPDATE
      // rewrites the matched row with its own key.
      @Override
      public final void bind(final SupportSQLiteStatement statement, final Object o) {
        final RecipientDraft entity = (RecipientDraft) o;
        converter.getClass();
        final Integer _tmp = TypeConverters.toInt(entity.contactId);
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, _tmp);
        }
        converter.getClass();
        final Integer _tmp_1 = TypeConverters.toInt(entity.parentId);
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp_1);
        }
        // parameters 3 and 4 bind the WHERE clause (contact, parentId)
        converter.getClass();
        final Integer _tmp_2 = TypeConverters.toInt(entity.contactId);
        if (_tmp_2 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_2);
        }
        converter.getClass();
        final Integer _tmp_3 = TypeConverters.toInt(entity.parentId);
        if (_tmp_3 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_3);
        }
      }
    });
  }

  /**
   * Runs DeleteRecipientDraftsCallable through CoroutinesRoom.execute with the in-transaction
   * flag, suspending until the delete completes.
   */
  @Override
  public final Object clearDraftPool(final DraftId draftId,
      final Continuation $completion) {
    final DeleteRecipientDraftsCallable callable = new DeleteRecipientDraftsCallable(this, draftId);
    return CoroutinesRoom.execute(database, true, callable, $completion);
  }

  /**
   * withTransaction runs DraftUpdateLambda as a single transaction, so its database work commits
   * or rolls back as one unit.
   */
  @Override
  public final Object replacePoolFor(final DraftId draftId, final List pool,
      final Continuation $completion) {
    return RoomDatabaseKt.withTransaction(database, new DraftUpdateLambda(this, draftId, pool), $completion);
  }

  @Override
  public final Object insertPool(final List list,
      final Continuation $completion) {
    // The upsert of the whole list sits in one transaction; an exception on any entry skips
    // setTransactionSuccessful and rolls back the earlier entries.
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
