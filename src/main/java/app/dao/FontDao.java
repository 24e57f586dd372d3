package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import converters.TypeConverters;
import app.model.Font;

import com.wellevex.pokamax.data.FontId;

import java.time.Instant;
import java.util.List;
import java.util.TreeMap;

public final class FontDao extends FontDaoBase {
    public final TypeConverters converters;
    public final a2.i_2 insertAdapter;
    public final a2.r_2 db;
    public final a2.i_2 deleteAdapter;
    public final a2.i_2 updateAdapter;

    public FontDao(a2.r_2 roomDatabase) {
        super("Font", roomDatabase);
        this.db = roomDatabase;
        this.converters = new TypeConverters();
        this.insertAdapter = new a2.i_2(roomDatabase, 1) {
            @Override
            public final String c() {
                return "INSERT OR IGNORE INTO `Font` (`id`,`name`,`sizeCorrectionFactor`,`thumbUrl`,`downloadUrl`,`format`,`mimeType`,`createdAt`,`updatedAt`,`localFilePath`,`isLocalFont`,`isFrontCardOnly`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void e(g2.f_2 supportSQLiteStatement, Object obj) {
                Integer fontIdToInt;
                Long instantToLong;
                Long instantToLong2;
                boolean localFont;
                boolean frontCardOnly;
                Font font = (Font) obj;
                FontDao fontDao = FontDao.this;
                fontDao.converters.getClass();
                fontIdToInt = TypeConverters.fontIdToInt(font.fontId);
                if (fontIdToInt == null) {
                    supportSQLiteStatement.H(1);
                } else {
                    supportSQLiteStatement.i0(1, (long) fontIdToInt.intValue());
                }
                String name = font.name;
                if (name == null) {
                    supportSQLiteStatement.H(2);
                } else {
                    supportSQLiteStatement.u(2, name);
                }
                supportSQLiteStatement.B(font.sizeCorrectionFactor, 3);
                String thumbUrl = font.thumbUrl;
                if (thumbUrl == null) {
                    supportSQLiteStatement.H(4);
                } else {
                    supportSQLiteStatement.u(4, thumbUrl);
                }
                String downloadUrl = font.downloadUrl;
                if (downloadUrl == null) {
                    supportSQLiteStatement.H(5);
                } else {
                    supportSQLiteStatement.u(5, downloadUrl);
                }
                String format = font.format;
                if (format == null) {
                    supportSQLiteStatement.H(6);
                } else {
                    supportSQLiteStatement.u(6, format);
                }
                String mimeType = font.mimeType;
                if (mimeType == null) {
                    supportSQLiteStatement.H(7);
                } else {
                    supportSQLiteStatement.u(7, mimeType);
                }
                fontDao.converters.getClass();
                instantToLong = TypeConverters.instantToLong(font.createdAt);
                if (instantToLong == null) {
                    supportSQLiteStatement.H(8);
                } else {
                    supportSQLiteStatement.i0(8, instantToLong.longValue());
                }
                instantToLong2 = TypeConverters.instantToLong(font.updatedAt);
                if (instantToLong2 == null) {
                    supportSQLiteStatement.H(9);
                } else {
                    supportSQLiteStatement.i0(9, instantToLong2.longValue());
                }
                String localFilePath = font.localFilePath;
                if (localFilePath == null) {
                    supportSQLiteStatement.H(10);
                } else {
                    supportSQLiteStatement.u(10, localFilePath);
                }
                if (font.isLocalFont) {
                    localFont = true;
                } else {
                    localFont = false;
                }
                supportSQLiteStatement.i0(11, localFont ? 1 : 0);
                if (font.isFrontCardOnly) {
                    frontCardOnly = true;
                } else {
                    frontCardOnly = false;
                }
                supportSQLiteStatement.i0(12, frontCardOnly ? 1 : 0);
            }
        };
        this.deleteAdapter = new a2.i_2(roomDatabase, 0) {
            @Override
            public final String c() {
                return "DELETE FROM `Font` WHERE `id` = ?";
            }

            @Override
            public final void e(g2.f_2 supportSQLiteStatement, Object obj) {
                Integer fontIdToInt;
                Font font = (Font) obj;
                FontDao.this.converters.getClass();
                fontIdToInt = TypeConverters.fontIdToInt(font.fontId);
                if (fontIdToInt == null) {
                    supportSQLiteStatement.H(1);
                } else {
                    supportSQLiteStatement.i0(1, (long) fontIdToInt.intValue());
                }
            }
        };
        this.updateAdapter = new a2.i_2(roomDatabase, 0) {
            @Override
            public final String c() {
                return "UPDATE OR IGNORE `Font` SET `id` = ?,`name` = ?,`sizeCorrectionFactor` = ?,`thumbUrl` = ?,`downloadUrl` = ?,`format` = ?,`mimeType` = ?,`createdAt` = ?,`updatedAt` = ?,`localFilePath` = ?,`isLocalFont` = ?,`isFrontCardOnly` = ? WHERE `id` = ?";
            }

            @Override
            public final void e(g2.f_2 supportSQLiteStatement, Object obj) {
                Integer fontIdToInt;
                Integer fontIdToInt2;
                Long instantToLong;
                Long instantToLong2;
                boolean localFont;
                boolean frontCardOnly;
                Font font = (Font) obj;
                FontDao fontDao = FontDao.this;
                fontDao.converters.getClass();
                fontIdToInt = TypeConverters.fontIdToInt(font.fontId);
                if (fontIdToInt == null) {
                    supportSQLiteStatement.H(1);
                } else {
                    supportSQLiteStatement.i0(1, (long) fontIdToInt.intValue());
                }
                String name = font.name;
                if (name == null) {
                    supportSQLiteStatement.H(2);
                } else {
                    supportSQLiteStatement.u(2, name);
                }
                supportSQLiteStatement.B(font.sizeCorrectionFactor, 3);
                String thumbUrl = font.thumbUrl;
                if (thumbUrl == null) {
                    supportSQLiteStatement.H(4);
                } else {
                    supportSQLiteStatement.u(4, thumbUrl);
                }
                String downloadUrl = font.downloadUrl;
                if (downloadUrl == null) {
                    supportSQLiteStatement.H(5);
                } else {
                    supportSQLiteStatement.u(5, downloadUrl);
                }
                String format = font.format;
                if (format == null) {
                    supportSQLiteStatement.H(6);
                } else {
                    supportSQLiteStatement.u(6, format);
                }
                String mimeType = font.mimeType;
                if (mimeType == null) {
                    supportSQLiteStatement.H(7);
                } else {
                    supportSQLiteStatement.u(7, mimeType);
                }
                fontDao.converters.getClass();
                instantToLong = TypeConverters.instantToLong(font.createdAt);
                if (instantToLong == null) {
                    supportSQLiteStatement.H(8);
                } else {
                    supportSQLiteStatement.i0(8, instantToLong.longValue());
                }
                instantToLong2 = TypeConverters.instantToLong(font.updatedAt);
                if (instantToLong2 == null) {
                    supportSQLiteStatement.H(9);
                } else {
                    supportSQLiteStatement.i0(9, instantToLong2.longValue());
                }
                String localFilePath = font.localFilePath;
                if (localFilePath == null) {
                    supportSQLiteStatement.H(10);
                } else {
                    supportSQLiteStatement.u(10, localFilePath);
                }
                if (font.isLocalFont) {
                    localFont = true;
                } else {
                    localFont = false;
                }
                supportSQLiteStatement.i0(11, localFont ? 1 : 0);
                if (font.isFrontCardOnly) {
                    frontCardOnly = true;
                } else {
                    frontCardOnly = false;
                }
                supportSQLiteStatement.i0(12, frontCardOnly ? 1 : 0);
                fontIdToInt2 = TypeConverters.fontIdToInt(font.fontId);
                if (fontIdToInt2 == null) {
                    supportSQLiteStatement.H(13);
                } else {
                    supportSQLiteStatement.i0(13, (long) fontIdToInt2.intValue());
                }
            }
        };
    }

    public static final Font readFont(FontDao fontDao, Cursor cursor) {
        FontId fontId;
        String name;
        double sizeCorrectionFactor;
        String thumbUrl;
        String downloadUrl;
        String format;
        String mimeType;
        Instant createdAt;
        Instant updatedAt;
        String localFilePath;
        boolean isLocalFont;
        boolean isFrontCardOnly;
        fontDao.getClass();
        Integer idValue = null;
        int idColumn = e2.a_2.a(cursor, "id");
        int nameColumn = e2.a_2.a(cursor, "name");
        int sizeCorrectionFactorColumn = e2.a_2.a(cursor, "sizeCorrectionFactor");
        int thumbUrlColumn = e2.a_2.a(cursor, "thumbUrl");
        int downloadUrlColumn = e2.a_2.a(cursor, "downloadUrl");
        int formatColumn = e2.a_2.a(cursor, "format");
        int mimeTypeColumn = e2.a_2.a(cursor, "mimeType");
        int createdAtColumn = e2.a_2.a(cursor, "createdAt");
        int updatedAtColumn = e2.a_2.a(cursor, "updatedAt");
        int localFilePathColumn = e2.a_2.a(cursor, "localFilePath");
        int isLocalFontColumn = e2.a_2.a(cursor, "isLocalFont");
        int isFrontCardOnlyColumn = e2.a_2.a(cursor, "isFrontCardOnly");
        TypeConverters typeConverters = fontDao.converters;
        if (idColumn == -1) {
            fontId = null;
        } else {
            if (!cursor.isNull(idColumn)) {
                idValue = Integer.valueOf(cursor.getInt(idColumn));
            }
            typeConverters.getClass();
            fontId = TypeConverters.intToFontId(idValue);
        }
        if (nameColumn == -1 || cursor.isNull(nameColumn)) {
            name = null;
        } else {
            name = cursor.getString(nameColumn);
        }
        if (sizeCorrectionFactorColumn == -1) {
            sizeCorrectionFactor = 0.0d;
        } else {
            sizeCorrectionFactor = cursor.getDouble(sizeCorrectionFactorColumn);
        }
        if (thumbUrlColumn == -1 || cursor.isNull(thumbUrlColumn)) {
            thumbUrl = null;
        } else {
            thumbUrl = cursor.getString(thumbUrlColumn);
        }
        if (downloadUrlColumn == -1 || cursor.isNull(downloadUrlColumn)) {
            downloadUrl = null;
        } else {
            downloadUrl = cursor.getString(downloadUrlColumn);
        }
        if (formatColumn == -1 || cursor.isNull(formatColumn)) {
            format = null;
        } else {
            format = cursor.getString(formatColumn);
        }
        if (mimeTypeColumn == -1 || cursor.isNull(mimeTypeColumn)) {
            mimeType = null;
        } else {
            mimeType = cursor.getString(mimeTypeColumn);
        }
        if (createdAtColumn == -1) {
            createdAt = null;
        } else {
            Long createdAtValue = null;
            if (!cursor.isNull(createdAtColumn)) {
                createdAtValue = Long.valueOf(cursor.getLong(createdAtColumn));
            }
            typeConverters.getClass();
            createdAt = TypeConverters.longToInstant(createdAtValue);
        }
        if (updatedAtColumn == -1) {
            updatedAt = null;
        } else {
            Long updatedAtValue = null;
            if (!cursor.isNull(updatedAtColumn)) {
                updatedAtValue = Long.valueOf(cursor.getLong(updatedAtColumn));
            }
            typeConverters.getClass();
            updatedAt = TypeConverters.longToInstant(updatedAtValue);
        }
        if (localFilePathColumn == -1 || cursor.isNull(localFilePathColumn)) {
            localFilePath = null;
        } else {
            localFilePath = cursor.getString(localFilePathColumn);
        }
        if (isLocalFontColumn == -1) {
            isLocalFont = false;
        } else {
            isLocalFont = cursor.getInt(isLocalFontColumn) != 0;
        }
        if (isFrontCardOnlyColumn == -1) {
            isFrontCardOnly = false;
        } else {
            isFrontCardOnly = cursor.getInt(isFrontCardOnlyColumn) != 0;
        }
        return new Font(fontId, name, sizeCorrectionFactor, thumbUrl, downloadUrl, format, mimeType, createdAt, updatedAt, localFilePath, isLocalFont, isFrontCardOnly);
    }

    @Override
    public final Object queryList(g2.a_2 supportSQLiteQuery, tb.c_2 continuation) {
        return a2.f_2.f(this.db, false, new CancellationSignal(), new ListRowsQuery(this, supportSQLiteQuery), continuation);
    }

    @Override
    public final ue.f_2 observeList(g2.a_2 supportSQLiteQuery) {
        return a2.f_2.c(this.db, false, new String[]{"Font"}, new ListEntitiesQuery(this, supportSQLiteQuery));
    }

    @Override
    public final Object insert(Object obj, rb.d_2 continuation) {
        Font font = (Font) obj;
        return a2.f_2.e(this.db, new InsertItemCallable(this, font), continuation);
    }

    @Override
    public final Object insertList(List list, SuspendContinuation suspendContinuation) {
        return a2.f_2.e(this.db, new LongArrayInsertTask(this, list), suspendContinuation);
    }

    @Override
    public final Object update(Object obj, rb.d_2 continuation) {
        Font font = (Font) obj;
        return a2.f_2.e(this.db, new UpdateItemCallable(this, font), continuation);
    }

    @Override
    public final Object updateList(List list, SuspendContinuation suspendContinuation) {
        return a2.f_2.e(this.db, new BatchDeleteTask(this, list), suspendContinuation);
    }

    @Override
    public final Object queryOne(g2.a_2 supportSQLiteQuery, rb.d_2 continuation) {
        return a2.f_2.f(this.db, false, new CancellationSignal(), new FirstEntryQuery(this, supportSQLiteQuery), continuation);
    }

    @Override
    public final ue.f_2 observeOne(g2.a_2 supportSQLiteQuery) {
        return a2.f_2.c(this.db, false, new String[]{"Font"}, new FirstEntityQuery(this, supportSQLiteQuery));
    }

    @Override
    public final Object insertNew(List<? extends Font> list, rb.d_2<? super nb.p_2> continuation) {
        return a2.t_2.a(this.db, new SuspendDispatcher2(this, list, 1), continuation);
    }

    @Override
    public final Object updateRow(Object obj, rb.d_2 continuation) {
        Font font = (Font) obj;
        return a2.f_2.e(this.db, new UpdateRowCallable(this, font), continuation);
    }

    @Override
    public final Object updateAll(List<? extends Font> list, rb.d_2<? super nb.p_2> continuation) {
        return a2.t_2.a(this.db, new SuspendDispatcher1(this, list, 1), continuation);
    }

    @Override
    public final Object getAll2(tb.c_2 continuation) {
        TreeMap<Integer, a2.v_2> queryPool = a2.v_2.v;
        a2.v_2 acquire = a2.v_2.a_2.a(0, "SELECT `Font`.`id` AS `id`, `Font`.`name` AS `name`, `Font`.`sizeCorrectionFactor` AS `sizeCorrectionFactor`, `Font`.`thumbUrl` AS `thumbUrl`, `Font`.`downloadUrl` AS `downloadUrl`, `Font`.`format` AS `format`, `Font`.`mimeType` AS `mimeType`, `Font`.`createdAt` AS `createdAt`, `Font`.`updatedAt` AS `updatedAt`, `Font`.`localFilePath` AS `localFilePath`, `Font`.`isLocalFont` AS `isLocalFont`, `Font`.`isFrontCardOnly` AS `isFrontCardOnly` FROM Font WHERE isLocalFont = 1");
        return a2.f_2.f(this.db, false, new CancellationSignal(), new ReadEntitiesCallable(this, acquire), continuation);
    }
}
