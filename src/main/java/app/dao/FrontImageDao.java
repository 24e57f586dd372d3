package app.dao;

import app.converter.IdConverters;
import app.model.FrontImage;
import com.wellevex.pokamax.data.DraftId;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class FrontImageDao extends DraftCardDao {
  public final a2.r_2 database;

  public final IdConverters converter;

  public final FrontImageDeleteQuery deleteQuery;

  public final l.l_2 upsertAdapter;

  public FrontImageDao(final a2.r_2 __db) {
    this.converter=new IdConverters();
    this.database = __db;
    this.deleteQuery = new FrontImageDeleteQuery(__db);
    this.upsertAdapter=new l.l_2(new a2.i_2(__db, 1) {
      @Override
      public final String c() {
        return "INSERT INTO `FrontImage` (`originalPath`,`croppedPath`,`position`,`parentId`) VALUES (?,?,?,?)";
      }

      @Override
      public final void e(final g2.f_2 statement, final Object o) {
        final FrontImage entity = (FrontImage) o;
        if (entity.originalPath == null) {
          statement.H(1);
        } else {
          statement.u(1, entity.originalPath);
        }
        if (entity.croppedPath == null) {
          statement.H(2);
        } else {
          statement.u(2, entity.croppedPath);
        }
        statement.i0(3, entity.position);
        converter.getClass();
        final Integer _tmp = IdConverters.idToInt(entity.parentId);
        if (_tmp == null) {
          statement.H(4);
        } else {
          statement.i0(4, _tmp);
        }
      }
    }, new a2.i_2(__db, 0) {
      @Override
      public final String c() {
        return "UPDATE `FrontImage` SET `originalPath` = ?,`croppedPath` = ?,`position` = ?,`parentId` = ? WHERE `position` = ? AND `parentId` = ?";
      }

      @Override
      public final void e(final g2.f_2 statement, final Object o) {
        final FrontImage entity = (FrontImage) o;
        if (entity.originalPath == null) {
          statement.H(1);
        } else {
          statement.u(1, entity.originalPath);
        }
        if (entity.croppedPath == null) {
          statement.H(2);
        } else {
          statement.u(2, entity.croppedPath);
        }
        final long _tmpPosition = entity.position;
        statement.i0(3, _tmpPosition);
        converter.getClass();
        final Integer _tmp = IdConverters.idToInt(entity.parentId);
        if (_tmp == null) {
          statement.H(4);
        } else {
          statement.i0(4, _tmp);
        }
        // parameters 5 and 6 bind the WHERE clause (position, parentId)
        statement.i0(5, _tmpPosition);
        converter.getClass();
        final Integer _tmp_1 = IdConverters.idToInt(entity.parentId);
        if (_tmp_1 == null) {
          statement.H(6);
        } else {
          statement.i0(6, _tmp_1);
        }
      }
    });
  }

  @Override
  public final Object clearDraftCards(final DraftId draftId,
      final ClearCardsContinuation $completion) {
    final DeleteFrontImagesCallable callable = new DeleteFrontImagesCallable(this, draftId);
    return a2.f_2.e(database, callable, $completion);
  }

  @Override
  public final Object replaceCards(final DraftId draftId, final ArrayList cards,
      final rb.d_2 $completion) {
    return a2.t_2.a(database, new DraftSaveLambda(this, draftId, cards), $completion);
  }

  @Override
  public final Object insertCards(final List<FrontImage> list,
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
