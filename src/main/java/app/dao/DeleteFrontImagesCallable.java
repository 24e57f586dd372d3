package app.dao;

import app.converter.IdConverters;
import com.wellevex.pokamax.data.DraftId;

import java.util.concurrent.Callable;

public final class DeleteFrontImagesCallable implements Callable<nb.p_2> {
  public final FrontImageDao dao;

  public final DraftId draftId;

  public DeleteFrontImagesCallable(final FrontImageDao dao, final DraftId draftId) {
    this.dao = dao;
    this.draftId = draftId;
  }

  @Override
  public final nb.p_2 call() {
    final a2.x_2 _stmt = dao.deleteQuery;
    final a2.r_2 database = dao.database;
    final g2.f_2 _stmt_1 = _stmt.a();
    dao.converter.getClass();
    final Integer _tmp = IdConverters.idToInt(draftId);
    if (_tmp == null) {
      _stmt_1.H(1);
    } else {
      _stmt_1.i0(1, _tmp);
    }
    try {
      database.b();
      try {
        _stmt_1.D();
        database.l();
        return nb.p_2.a;
      } finally {
        database.i();
      }
    } finally {
      _stmt.d(_stmt_1);
    }
  }
}
