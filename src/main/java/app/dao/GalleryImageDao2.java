package app.dao;

import kotlin.jvm.internal.Intrinsics;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.converters.TypeConverters;
import app.gallery.NextPageContinuation;
import app.model.Gallery;

import com.wellevex.pokamax.data.GalleryId;
import com.wellevex.pokamax.data.GalleryImageId;

import java.util.List;
import java.util.concurrent.Callable;

public final class GalleryImageDao2 extends GalleryImageDao {
    public final a2.r_2 __db;

    public final a2.i_2 __galleryImageInsertAdapter;

    public final TypeConverters __typeConverters = new TypeConverters();

    public final a2.i_2 __galleryImageDeletionAdapter;

    public final a2.i_2 __galleryImageUpdateAdapter;

    public final GalleryImageDeleteByGalleryIdStatement __galleryImageDeleteByGalleryIdStatement;

    public final GalleryImageDeleteAllStatement __galleryImageDeleteAllStatement;

    public GalleryImageDao2(final a2.r_2 __db) {
        super("GalleryImage", __db);
        Intrinsics.checkNotNullParameter(__db, "db");
        this.__db = __db;
        this.__galleryImageInsertAdapter = new a2.i_2(__db, 1) {
            @Override
            public final void e(final g2.f_2 statement, final Object o) {
                final Gallery.GalleryImage entity = (Gallery.GalleryImage) o;
                final GalleryImageId _the_idParam = entity.id;
                Integer __tmp = __typeConverters.galleryImageIdToInteger(_the_idParam);
                if (__tmp == null) {
                    statement.H(1);
                } else {
                    statement.i0(1, __tmp);
                }
                final String _thumbUrlParam = entity.thumbUrl;
                if (_thumbUrlParam == null) {
                    statement.H(2);
                } else {
                    statement.u(2, _thumbUrlParam);
                }
                final int _pageParam = entity.page;
                statement.i0(3, (long) _pageParam);
                final Integer _nextPageParam = entity.nextPage;
                if (_nextPageParam == null) {
                    statement.H(4);
                } else {
                    statement.i0(4, (long) _nextPageParam);
                }
                final int _positionInPageParam = entity.positionInPage;
                statement.i0(5, (long) _positionInPageParam);
                final GalleryId _the_galleryIdParam = entity.galleryId;
                Integer __tmp_1 = __typeConverters.galleryIdToInteger(_the_galleryIdParam);
                if (__tmp_1 == null) {
                    statement.H(6);
                } else {
                    statement.i0(6, __tmp_1);
                }
            }

            @Override
            public final String c() {
                return "INSERT OR IGNORE INTO `GalleryImage` (`id`,`thumbUrl`,`page`,`nextPage`,`positionInPage`,`galleryId`) VALUES (?,?,?,?,?,?)";
            }
        };
        this.__galleryImageDeletionAdapter = new a2.i_2(__db, 0) {
            @Override
            public final void e(final g2.f_2 statement, final Object o) {
                final Gallery.GalleryImage entity = (Gallery.GalleryImage) o;
                final GalleryImageId _the_idParam = entity.id;
                Integer __tmp = __typeConverters.galleryImageIdToInteger(_the_idParam);
                if (__tmp == null) {
                    statement.H(1);
                } else {
                    statement.i0(1, __tmp);
                }
            }

            @Override
            public final String c() {
                return "DELETE FROM `GalleryImage` WHERE `id` = ?";
            }
        };
        this.__galleryImageUpdateAdapter = new a2.i_2(__db, 0) {
            @Override
            public final void e(final g2.f_2 statement, final Object o) {
                final Gallery.GalleryImage entity = (Gallery.GalleryImage) o;
                final GalleryImageId _the_idParam = entity.id;
                Integer __tmp = __typeConverters.galleryImageIdToInteger(_the_idParam);
                if (__tmp == null) {
                    statement.H(1);
                } else {
                    statement.i0(1, __tmp);
                }
                final String _thumbUrlParam = entity.thumbUrl;
                if (_thumbUrlParam == null) {
                    statement.H(2);
                } else {
                    statement.u(2, _thumbUrlParam);
                }
                final int _pageParam = entity.page;
                statement.i0(3, (long) _pageParam);
                final Integer _nextPageParam = entity.nextPage;
                if (_nextPageParam == null) {
                    statement.H(4);
                } else {
                    statement.i0(4, (long) _nextPageParam);
                }
                final int _positionInPageParam = entity.positionInPage;
                statement.i0(5, (long) _positionInPageParam);
                final GalleryId _the_galleryIdParam = entity.galleryId;
                Integer __tmp_1 = __typeConverters.galleryIdToInteger(_the_galleryIdParam);
                if (__tmp_1 == null) {
                    statement.H(6);
                } else {
                    statement.i0(6, __tmp_1);
                }
                final GalleryImageId _the_idParam_1 = entity.id;
                Integer __tmp_2 = __typeConverters.galleryImageIdToInteger(_the_idParam_1);
                if (__tmp_2 == null) {
                    statement.H(7);
                } else {
                    statement.i0(7, __tmp_2);
                }
            }

            @Override
            public final String c() {
                return "UPDATE OR IGNORE `GalleryImage` SET `id` = ?,`thumbUrl` = ?,`page` = ?,`nextPage` = ?,`positionInPage` = ?,`galleryId` = ? WHERE `id` = ?";
            }
        };
        this.__galleryImageDeleteByGalleryIdStatement = new GalleryImageDeleteByGalleryIdStatement(__db);
        this.__galleryImageDeleteAllStatement = new GalleryImageDeleteAllStatement(__db);
    }

    @Override
    public Object delete(final Object o, final rb.d_2 $completion) {
        final Gallery.GalleryImage galleryImage = (Gallery.GalleryImage) o;
        return a2.f_2.e(__db, new GalleryImageDeleteCallable(this, galleryImage), $completion);
    }

    @Override
    public Object insert(final Object o, final rb.d_2 $completion) {
        final Gallery.GalleryImage galleryImage = (Gallery.GalleryImage) o;
        return a2.f_2.e(__db, new GalleryImageInsertCallable(this, galleryImage), $completion);
    }

    @Override
    public Object insertList(final List galleryImages,
            final BaseDao.ListContinuation $completion) {
        return a2.f_2.e(__db, new GalleryImageInsertListCallable(this, galleryImages), $completion);
    }

    @Override
    public Object update(final Object o, final rb.d_2 $completion) {
        final Gallery.GalleryImage galleryImage = (Gallery.GalleryImage) o;
        return a2.f_2.e(__db, new GalleryImageUpdateCallable(this, galleryImage), $completion);
    }

    @Override
    public Object updateList(final List galleryImages,
            final BaseDao.ListContinuation $completion) {
        return a2.f_2.e(__db, new GalleryImageUpdateListCallable(this, galleryImages), $completion);
    }

    @Override
    public Object upsertList(final List<? extends Gallery.GalleryImage> galleryImages,
            final rb.d_2<? super nb.p_2> $completion) {
        return a2.t_2.a(__db, new TransactionBlock(this, galleryImages, 2), $completion);
    }

    @Override
    public Object deleteEverything(final rb.d_2<? super nb.p_2> $completion) {
        return a2.f_2.e(__db, new Callable<nb.p_2>() {
            @Override
            public nb.p_2 call() {
                final g2.f_2 _stmt = __galleryImageDeleteAllStatement.a();
                try {
                    __db.b();
                    try {
                        _stmt.D();
                        __db.l();
                        return nb.p_2.a;
                    } finally {
                        __db.i();
                    }
                } finally {
                    __galleryImageDeleteAllStatement.d(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object queryOne(final g2.a_2 query,
            final tb.c_2 $completion) {
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return a2.f_2.f(__db, false, _cancellationSignal, new GalleryImageQueryOneCallable(this, query), $completion);
    }

    @Override
    public ue.f_2 observeOne(final g2.a_2 query) {
        final String[] _tables = new String[] {"GalleryImage"};
        return a2.f_2.c(__db, false, _tables, new GalleryImageObserveOneCallable(this, query));
    }

    @Override
    public ue.f_2 observeList(final g2.a_2 query) {
        final String[] _tables = new String[] {"GalleryImage"};
        return a2.f_2.c(__db, false, _tables, new GalleryImageObserveListCallable(this, query));
    }

    @Override
    public Object queryList(final g2.a_2 query,
            final rb.d_2 $completion) {
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return a2.f_2.f(__db, false, _cancellationSignal, new GalleryImageQueryListCallable(this, query), $completion);
    }

    @Override
    public Object getPageInGallery(final int page, final GalleryId galleryId,
            final PagingContinuation $completion) {
        final String _sql = "SELECT * FROM GalleryImage WHERE page = ? AND galleryId = ?";
        final a2.v_2 _statement = a2.v_2.a_2.a(2, _sql);
        int _argIndex = 1;
        _statement.i0(_argIndex, page);
        _argIndex = 2;
        Integer __tmp = __typeConverters.galleryIdToInteger(galleryId);
        if (__tmp == null) {
            _statement.H(_argIndex);
        } else {
            _statement.i0(_argIndex, __tmp);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return a2.f_2.f(__db, true, _cancellationSignal, new GalleryImagePageQuery(this, _statement), $completion);
    }

    @Override
    public GalleryImageListLoader pagingSourceByGallery(final GalleryId galleryId) {
        final String _sql = "SELECT * FROM GalleryImage WHERE galleryId = ? ORDER BY page, positionInPage";
        final a2.v_2 _statement = a2.v_2.a_2.a(1, _sql);
        int _argIndex = 1;
        Integer __tmp = __typeConverters.galleryIdToInteger(galleryId);
        if (__tmp == null) {
            _statement.H(_argIndex);
        } else {
            _statement.i0(_argIndex, __tmp);
        }
        final String[] _tables = new String[] {"GalleryImage"};
        return new GalleryImageListLoader(this, _statement, __db, _tables);
    }

    @Override
    public Object getByGalleryId(final GalleryId galleryId,
            final CoroutineContinuation $completion) {
        final String _sql = "SELECT * FROM GalleryImage WHERE galleryId = ?";
        final a2.v_2 _statement = a2.v_2.a_2.a(1, _sql);
        int _argIndex = 1;
        Integer __tmp = __typeConverters.galleryIdToInteger(galleryId);
        if (__tmp == null) {
            _statement.H(_argIndex);
        } else {
            _statement.i0(_argIndex, __tmp);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return a2.f_2.f(__db, true, _cancellationSignal, new GalleryImagesByGalleryQuery(this, _statement), $completion);
    }

    @Override
    public Object getNextPageNumber(final GalleryId galleryId,
            final NextPageContinuation $completion) {
        final String _sql = "SELECT nextPage FROM GalleryImage WHERE galleryId =? ORDER BY page DESC LIMIT 1";
        final a2.v_2 _statement = a2.v_2.a_2.a(1, _sql);
        int _argIndex = 1;
        Integer __tmp = __typeConverters.galleryIdToInteger(galleryId);
        if (__tmp == null) {
            _statement.H(_argIndex);
        } else {
            _statement.i0(_argIndex, __tmp);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return a2.f_2.f(__db, true, _cancellationSignal, new NextPageQuery(this, _statement), $completion);
    }

    @Override
    public Object deleteByGalleryId(final GalleryId galleryId,
            final CoroutineContinuation $completion) {
        return a2.f_2.e(__db, new DeleteByIdCallable(this, galleryId), $completion);
    }

    // Columns absent from the cursor are read as null or 0.
    public static Gallery.GalleryImage readGalleryImage(GalleryImageDao2 dao, final Cursor cursor) {
        final int _cursorIndexOfId = e2.a_2.a(cursor, "id");
        final int _cursorIndexOfThumbUrl = e2.a_2.a(cursor, "thumbUrl");
        final int _cursorIndexOfPage = e2.a_2.a(cursor, "page");
        final int _cursorIndexOfNextPage = e2.a_2.a(cursor, "nextPage");
        final int _cursorIndexOfPositionInPage = e2.a_2.a(cursor, "positionInPage");
        final int _cursorIndexOfGalleryId = e2.a_2.a(cursor, "galleryId");
        final GalleryImageId _tmpId;
        if (_cursorIndexOfId == -1) {
          _tmpId = null;
        } else {
          final Integer _tmp;
          if (cursor.isNull(_cursorIndexOfId)) {
            _tmp = null;
          } else {
            _tmp = cursor.getInt(_cursorIndexOfId);
          }
          _tmpId = dao.__typeConverters.integerToGalleryImageId(_tmp);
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
          _tmpGalleryId = dao.__typeConverters.integerToGalleryId(_tmp_1);
        }
        return new Gallery.GalleryImage(_tmpId,_tmpThumbUrl,_tmpPage,_tmpNextPage,_tmpPositionInPage,_tmpGalleryId);
    }
}
