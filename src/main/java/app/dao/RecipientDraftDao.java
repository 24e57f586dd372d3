package app.dao;

import app.converter.IdConverters;
import app.model.RecipientDraft;
import com.wellevex.pokamax.data.DraftId;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class RecipientDraftDao extends DraftPoolDao {
  public final a2.r_2 database;

  public final IdConverters converter;

  public final RecipientDraftDeleteQuery deleteQuery;

  public final l.l_2 upsertAdapter;

  public RecipientDraftDao(final a2.r_2 __db) {
    this.converter=new IdConverters();
    this.database = __db;
    this.deleteQuery = new RecipientDraftDeleteQuery(__db);
    this.upsertAdapter=new l.l_2(new a2.i_2(__db, 1) {
      @Override
      public final String c() {
        return "INSERT INTO `RecipientDraft` (`contact`,`parentId`) VALUES (?,?)";
      }

      @Override
      public final void e(final g2.f_2 statement, final Object o) {
        final RecipientDraft entity = (RecipientDraft) o;
        converter.getClass();
        final Integer _tmp = IdConverters.contactIdToInt(entity.contactId);
        if (_tmp == null) {
          statement.H(1);
        } else {
          statement.i0(1, _tmp);
        }
        converter.getClass();
        final Integer _tmp_1 = IdConverters.idToInt(entity.parentId);
        if (_tmp_1 == null) {
          statement.H(2);
        } else {
          statement.i0(2, _tmp_1);
        }
      }
    }, new a2.i_2(__db, 0) {
      @Override
      public final String c() {
        return "UPDATE `RecipientDraft` SET `contact` = ?,`parentId` = ? WHERE `contact` = ? AND `parentId` = ?";
      }

      @Override
      public final void e(final g2.f_2 statement, final Object o) {
        final RecipientDraft entity = (RecipientDraft) o;
        converter.getClass();
        final Integer _tmp = IdConverters.contactIdToInt(entity.contactId);
        if (_tmp == null) {
          statement.H(1);
        } else {
          statement.i0(1, _tmp);
        }
        converter.getClass();
        final Integer _tmp_1 = IdConverters.idToInt(entity.parentId);
        if (_tmp_1 == null) {
          statement.H(2);
        } else {
          statement.i0(2, _tmp_1);
        }
        // parameters 3 and 4 bind the WHERE clause (contact, parentId)
        converter.getClass();
        final Integer _tmp_2 = IdConverters.contactIdToInt(entity.contactId);
        if (_tmp_2 == null) {
          statement.H(3);
        } else {
          statement.i0(3, _tmp_2);
        }
        converter.getClass();
        final Integer _tmp_3 = IdConverters.idToInt(entity.parentId);
        if (_tmp_3 == null) {
          statement.H(4);
        } else {
          statement.i0(4, _tmp_3);
        }
      }
    });
  }

  @Override
  public final Object clearDraftPool(final DraftId draftId,
      final ClearPoolContinuation $completion) {
    final DeleteRecipientDraftsCallable callable = new DeleteRecipientDraftsCallable(this, draftId);
    return a2.f_2.e(database, callable, $completion);
  }

  @Override
  public final Object replacePool(final DraftId draftId, final ArrayList pool,
      final rb.d_2 $completion) {
    return a2.t_2.a(database, new DraftUpdateLambda(this, draftId, pool), $completion);
  }

  @Override
  public final Object insertPool(final List<RecipientDraft> list,
      final rb.d_2<? super nb.p_2> $completion) {
    return a2.f_2.e(database, new Callable<nb.p_2>() {
      @Override
      public final nb.p_2 call() {
        database.b();
        try {
          upsertAdapter.g(list);
          database.l();
          return nb.p_2.a;
        } finally {
          database.i();
        }
      }
    }, $completion);
  }
}
