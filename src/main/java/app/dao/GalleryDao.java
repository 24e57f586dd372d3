package app.dao;

import kotlin.jvm.internal.Intrinsics;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.model.GalleryItem;

import com.wellevex.pokamax.data.GalleryId;

import converter.TypeConverters;
import paging.NextPageContinuation;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Callable;

public final class GalleryDao extends GalleryIdKeyedQuery {
    public final TypeConverters idConverter = new TypeConverters();
    public final a2.r_2 database;
    public final a2.i_2 insertAdapter;
    public final a2.i_2 deleteAdapter;
    public final a2.i_2 updateAdapter;
    public final GalleryDeleteAllStatement deleteAllAdapter;

    public GalleryDao(a2.r_2 database) {
        super("Gallery", database);
        Intrinsics.checkNotNullParameter(database, "db");
        this.database = database;
        this.insertAdapter = new a2.i_2(database, 1) {
            @Override
            public final String c() {
                return "INSERT OR IGNORE INTO `Gallery` (`id`,`name`,`preferred`,`positionInPage`,`thumbUrl`,`page`,`nextPage`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public final void e(g2.f_2 stmt, Object value) {
                GalleryItem.Gallery gallery = (GalleryItem.Gallery) value;
                GalleryDao.this.idConverter.getClass();
                GalleryId galleryId = gallery.id;
                Integer idValue = TypeConverters.toInt(galleryId);
                if (idValue == null) stmt.H(1); else stmt.i0(1, idValue.intValue());
                String name = gallery.name;
                if (name == null) stmt.H(2); else stmt.u(2, name);
                stmt.i0(3, gallery.preferred ? 1 : 0);
                stmt.i0(4, gallery.positionInPage);
                String thumbUrl = gallery.thumbUrl;
                if (thumbUrl == null) stmt.H(5); else stmt.u(5, thumbUrl);
                stmt.i0(6, gallery.page);
                Integer nextPage = gallery.nextPage;
                if (nextPage == null) stmt.H(7); else stmt.i0(7, nextPage.intValue());
            }
        };
        this.deleteAdapter = new a2.i_2(database, 0) {
            @Override
            public final String c() {
                return "DELETE FROM `Gallery` WHERE `id` = ?";
            }

            @Override
            public final void e(g2.f_2 stmt, Object value) {
                GalleryItem.Gallery gallery = (GalleryItem.Gallery) value;
                GalleryDao.this.idConverter.getClass();
                GalleryId galleryId = gallery.id;
                Integer idValue = TypeConverters.toInt(galleryId);
                if (idValue == null) stmt.H(1); else stmt.i0(1, idValue.intValue());
            }
        };
        this.updateAdapter = new a2.i_2(database, 0) {
            @Override
            public final String c() {
                return "UPDATE OR IGNORE `Gallery` SET `id` = ?,`name` = ?,`preferred` = ?,`positionInPage` = ?,`thumbUrl` = ?,`page` = ?,`nextPage` = ? WHERE `id` = ?";
            }

            @Override
            public final void e(g2.f_2 stmt, Object value) {
                GalleryItem.Gallery gallery = (GalleryItem.Gallery) value;
                GalleryDao dao = GalleryDao.this;
                dao.idConverter.getClass();
                GalleryId galleryId = gallery.id;
                Integer idValue = TypeConverters.toInt(galleryId);
                if (idValue == null) stmt.H(1); else stmt.i0(1, idValue.intValue());
                String name = gallery.name;
                if (name == null) stmt.H(2); else stmt.u(2, name);
                stmt.i0(3, gallery.preferred ? 1 : 0);
                stmt.i0(4, gallery.positionInPage);
                String thumbUrl = gallery.thumbUrl;
                if (thumbUrl == null) stmt.H(5); else stmt.u(5, thumbUrl);
                stmt.i0(6, gallery.page);
                Integer nextPage = gallery.nextPage;
                if (nextPage == null) stmt.H(7); else stmt.i0(7, nextPage.intValue());

                // the WHERE clause binds the id again
                dao.idConverter.getClass();
                GalleryId keyId = gallery.id;
                Integer keyInt = TypeConverters.toInt(keyId);
                if (keyInt == null) stmt.H(8); else stmt.i0(8, keyInt.intValue());
            }
        };
        this.deleteAllAdapter = new GalleryDeleteAllStatement(database);
    }

    // columns missing from the cursor fall back to null, false or zero
    public static GalleryItem.Gallery readGallery(GalleryDao dao, Cursor cursor) {
        int idIndex = e2.a_2.a(cursor, "id");
        int nameIndex = e2.a_2.a(cursor, "name");
        int preferredIndex = e2.a_2.a(cursor, "preferred");
        int positionIndex = e2.a_2.a(cursor, "positionInPage");
        int thumbUrlIndex = e2.a_2.a(cursor, "thumbUrl");
        int pageIndex = e2.a_2.a(cursor, "page");
        int nextPageIndex = e2.a_2.a(cursor, "nextPage");
        GalleryId galleryId;
        if (idIndex == -1) {
            galleryId = null;
        } else {
            Integer idValue = cursor.isNull(idIndex) ? null : Integer.valueOf(cursor.getInt(idIndex));
            dao.idConverter.getClass();
            galleryId = TypeConverters.toGalleryId(idValue);
        }
        String name = nameIndex == -1 || cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
        boolean preferred = preferredIndex != -1 && cursor.getInt(preferredIndex) != 0;
        int positionInPage = positionIndex == -1 ? 0 : cursor.getInt(positionIndex);
        String thumbUrl = thumbUrlIndex == -1 || cursor.isNull(thumbUrlIndex) ? null : cursor.getString(thumbUrlIndex);
        int page = pageIndex == -1 ? 0 : cursor.getInt(pageIndex);
        Integer nextPage = nextPageIndex == -1 || cursor.isNull(nextPageIndex) ? null : Integer.valueOf(cursor.getInt(nextPageIndex));
        return new GalleryItem.Gallery(galleryId, name, preferred, positionInPage, thumbUrl, page, nextPage);
    }

    @Override
    public final Object insert(Object value, rb.d_2 continuation) {
        GalleryItem.Gallery gallery = (GalleryItem.Gallery) value;
        GalleryInsertCallable callable = new GalleryInsertCallable(this, gallery);
        return a2.f_2.e(this.database, callable, continuation);
    }

    @Override
    public final Object delete(Object value, rb.d_2 continuation) {
        GalleryItem.Gallery gallery = (GalleryItem.Gallery) value;
        GalleryDeleteCallable callable = new GalleryDeleteCallable(this, gallery);
        return a2.f_2.e(this.database, callable, continuation);
    }

    @Override
    public final Object insertList(List list, EntityDaoListContinuation continuation) {
        GalleryInsertListCallable callable = new GalleryInsertListCallable(this, list);
        return a2.f_2.e(this.database, callable, continuation);
    }

    @Override
    public final Object findByQuery(g2.a_2 query, tb.c_2 continuation) {
        CancellationSignal cancellationSignal = new CancellationSignal();
        GalleryFindByQueryCallable callable = new GalleryFindByQueryCallable(this, query);
        return a2.f_2.f(this.database, false, cancellationSignal, callable, continuation);
    }

    @Override
    public final ue.f_2 observeByQuery(g2.a_2 query) {
        String[] tableNames = {"Gallery"};
        GalleryObserveByQueryCallable callable = new GalleryObserveByQueryCallable(this, query);
        return a2.f_2.c(this.database, false, tableNames, callable);
    }

    @Override
    public final Object findAllByQuery(g2.a_2 query, rb.d_2 continuation) {
        CancellationSignal cancellationSignal = new CancellationSignal();
        GalleryFindAllByQueryCallable callable = new GalleryFindAllByQueryCallable(this, query);
        return a2.f_2.f(this.database, false, cancellationSignal, callable, continuation);
    }

    @Override
    public final ue.f_2 observeAllByQuery(g2.a_2 query) {
        String[] tableNames = {"Gallery"};
        GalleryObserveAllByQueryCallable callable = new GalleryObserveAllByQueryCallable(this, query);
        return a2.f_2.c(this.database, false, tableNames, callable);
    }

    @Override
    public final Object update(Object value, rb.d_2 continuation) {
        GalleryItem.Gallery gallery = (GalleryItem.Gallery) value;
        GalleryUpdateCallable callable = new GalleryUpdateCallable(this, gallery);
        return a2.f_2.e(this.database, callable, continuation);
    }

    @Override
    public final Object updateList(List list, EntityDaoListContinuation continuation) {
        GalleryUpdateListCallable callable = new GalleryUpdateListCallable(this, list);
        return a2.f_2.e(this.database, callable, continuation);
    }

    @Override
    public final Object upsertAll(List<? extends GalleryItem.Gallery> list, rb.d_2<? super nb.p_2> continuation) {
        UpsertAllLambda block = new UpsertAllLambda(this, list, 2);
        return a2.t_2.a(this.database, block, continuation);
    }

    @Override
    public final Object deleteAll(rb.d_2<? super nb.p_2> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                GalleryDao dao = GalleryDao.this;
                a2.x_2 statement = dao.deleteAllAdapter;
                a2.r_2 db = dao.database;
                // the shared statement is acquired, run inside a transaction and released again
                g2.f_2 stmt = statement.a();
                nb.p_2 result;
                try {
                    db.b();
                    try {
                        stmt.D();
                        db.l();
                        result = nb.p_2.a;
                    } finally {
                        db.i();
                    }
                } finally {
                    statement.d(stmt);
                }
                return result;
            }
        };
        return a2.f_2.e(this.database, callable, continuation);
    }

    @Override
    public final Object insertAll(NextPageContinuation continuation) {
        a2.v_2 query;
        TreeMap<Integer, a2.v_2> treeMap = a2.v_2.v;
        query = a2.v_2.a_2.a(0, "SELECT nextPage FROM Gallery ORDER BY page DESC LIMIT 1");
        CancellationSignal cancellationSignal = new CancellationSignal();
        final NextPageCallable nextPageCallable = new NextPageCallable(this, query);
        return a2.f_2.f(this.database, true, cancellationSignal, nextPageCallable, continuation);
    }

    @Override
    public final s1.n2_2<Integer, GalleryItem.Gallery> pagingSource() {
        final a2.v_2 query;
        TreeMap<Integer, a2.v_2> treeMap = a2.v_2.v;
        query = a2.v_2.a_2.a(0, "SELECT `Gallery`.`id` AS `id`, `Gallery`.`name` AS `name`, `Gallery`.`preferred` AS `preferred`, `Gallery`.`positionInPage` AS `positionInPage`, `Gallery`.`thumbUrl` AS `thumbUrl`, `Gallery`.`page` AS `page`, `Gallery`.`nextPage` AS `nextPage` FROM Gallery ORDER BY page, positionInPage");
        final String[] tableNames = {"Gallery"};
        final a2.r_2 db = this.database;

        return new c2.d_2<GalleryItem.Gallery>(query, db, tableNames) {
            @Override
            public final ArrayList f(Cursor cursor) {
                int size = cursor.getCount();
                ArrayList arrayList = new ArrayList(size);
                while (cursor.moveToNext()) {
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
