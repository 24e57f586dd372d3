/*
 * Implements DraftDao on a Room database, storing each Draft as one row of the Draft table with
 * its two embedded text configs flattened into prefixed columns. The constructor builds three
 * statement adapters (insert, delete, update) whose bind methods write a Draft's fields into fixed
 * parameter slots, and readDraft turns a cursor row back into a Draft. For a row to round-trip,
 * the three enum converters and readDraft's string matching must use the same names, and the bind
 * methods must write NULL into every column of a missing embedded config. Each DAO method wraps a
 * callable or a transaction block and hands it to Room's coroutine helpers, so writes run inside a
 * transaction and reads either run once or become a Flow that re-runs when the Draft table
 * changes.
 */
package app.dao;

import androidx.room.RoomDatabase;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;
import androidx.room.util.CursorUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.wellevex.pokamax.data.Draft;
import com.wellevex.pokamax.data.DraftId;
import com.wellevex.pokamax.data.FontId;
import com.wellevex.pokamax.data.PaperId;
import com.wellevex.pokamax.ui.draft.edit.LayoutType;
import com.wellevex.pokamax.ui.draft.edit.components.FontSize;

import app.converters.TypeConverters;
import app.model.MessageTextConfig;
import app.model.ScalableTextConfig;

import java.time.LocalDate;
import java.util.List;

/**
 * The database and the three adapters are public fields because the helper callables in this
 * package reach them directly; InsertDraftCallable, for example, uses __db and
 * __insertAdapterOfDraft.
 */
public final class DraftDao_Impl extends DraftDao {
    public final TypeConverters converters = new TypeConverters();
    public final RoomDatabase __db;
    public final EntityInsertionAdapter __insertAdapterOfDraft;
    public final EntityDeletionOrUpdateAdapter __deleteAdapterOfDraft;
    public final EntityDeletionOrUpdateAdapter __updateAdapterOfDraft;

    public DraftDao_Impl(RoomDatabase db) {
        super("Draft", db);
        this.__db = db;
        this.__insertAdapterOfDraft = new EntityInsertionAdapter(db) {
            @Override
            public final String createQuery() {
                // The 22 columns are listed in the same order as the parameter slots that bind
                // fills. nullif turns a bound id of 0 into NULL, so a Draft whose id converts to 0
                // is inserted without an explicit key. OR IGNORE makes a row that would break a
                // constraint be skipped rather than raise an error.
                return "INSERT OR IGNORE INTO `Draft` (`id`,`externalId`,`pictureId`,`cardType`,`layoutType`,`paperIdInner`,`paperIdBack`,`frontBackgroundColor`,`isSingleImagePortrait`,`shippingDate`,`renderedFrontImagePath`,`message_text_text`,`message_text_color`,`message_text_selectedFontId`,`message_text_fontSize`,`scalable_text_textSize`,`scalable_text_rotation`,`scalable_text_text`,`scalable_text_color`,`scalable_text_selectedFontId`,`scalable_text_x`,`scalable_text_y`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object o) {
                // Room hands the entity over as Object, so it is cast back before its fields are
                // read.
                Draft entity = (Draft) o;
                DraftDao_Impl dao = DraftDao_Impl.this;
                // The id is turned into a nullable Integer by TypeConverters.toInt. A null result
                // binds NULL, and a result of 0 is turned into NULL by nullif in the SQL.
                Integer id = TypeConverters.toInt(entity.id);
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, id.intValue());
                }

                Long externalId = entity.externalId;
                if (externalId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, externalId);
                }

                Long pictureId = entity.pictureId;
                if (pictureId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, pictureId);
                }

                // Both enums are stored by constant name through the converters below, with no
                // null branch. A value the converter does not list throws
                // IllegalArgumentException, so the insert fails instead of writing a name that
                // readDraft could not parse.
                statement.bindString(4, convertCardType(dao, entity.cardType));
                statement.bindString(5, convertLayoutType(dao, entity.layoutType));
                Integer paperIdInner = TypeConverters.toInt(entity.paperIdInner);
                if (paperIdInner == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, paperIdInner.intValue());
                }

                Integer paperIdBack = TypeConverters.toInt(entity.paperIdBack);
                if (paperIdBack == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, paperIdBack.intValue());
                }

                statement.bindLong(8, entity.frontBackgroundColor);
                // The boolean is stored as 1 or 0, and readDraft treats any nonzero value as true.
                statement.bindLong(9, (long) (entity.isSingleImagePortrait ? 1 : 0));
                // The date is stored as a count of days since 1970-01-01; for example, 1970-01-11
                // binds 10 and dates before 1970 bind negative numbers.
                LocalDate shippingDate = entity.shippingDate;
                Long epochDay;
                if (shippingDate != null) {
                    epochDay = shippingDate.toEpochDay();
                } else {
                    epochDay = null;
                }
                if (epochDay == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, epochDay);
                }

                String renderedFrontImagePath = entity.renderedFrontImagePath;
                if (renderedFrontImagePath == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, renderedFrontImagePath);
                }

                // When the message config is absent, all four of its columns are bound NULL, which
                // is the only case readDraft maps back to a null config. A present config always
                // binds its color, so it reads back as non-null even when its text and font id are
                // null.
                MessageTextConfig messageText = entity.messageTextConfig;
                if (messageText != null) {
                    String text = messageText.text;
                    if (text == null) {
                        statement.bindNull(12);
                    } else {
                        statement.bindString(12, text);
                    }

                    statement.bindLong(13, messageText.color);
                    Integer fontId = TypeConverters.toInt(messageText.selectedFontId);
                    if (fontId == null) {
                        statement.bindNull(14);
                    } else {
                        statement.bindLong(14, fontId.intValue());
                    }

                    // The font size is stored by constant name, and that name must be one of the
                    // four strings readDraft's font-size switch accepts.
                    statement.bindString(15, convertFontSize(dao, messageText.fontSize));
                } else {
                    statement.bindNull(12);
                    statement.bindNull(13);
                    statement.bindNull(14);
                    statement.bindNull(15);
                }

                // The scalable config fills slots 16 to 22. Its float size and rotation are
                // widened to double for bindDouble.
                ScalableTextConfig scalableText = entity.scalableTextConfig;
                if (scalableText != null) {
                    statement.bindDouble(16, scalableText.textSize);
                    statement.bindDouble(17, scalableText.rotation);
                    String text = scalableText.text;
                    if (text == null) {
                        statement.bindNull(18);
                    } else {
                        statement.bindString(18, text);
                    }

                    statement.bindLong(19, scalableText.color);
                    Integer fontId = TypeConverters.toInt(scalableText.selectedFontId);
                    if (fontId == null) {
                        statement.bindNull(20);
                    } else {
                        statement.bindLong(20, fontId.intValue());
                    }

                    // A null position writes NULL to both x and y. readDraft then leaves the
                    // position null, because it builds one only when x or y holds a value.
                    ScalableTextConfig.Position position = scalableText.position;
                    if (position != null) {
                        statement.bindDouble(21, position.x);
                        statement.bindDouble(22, position.y);
                    } else {
                        statement.bindNull(21);
                        statement.bindNull(22);
                    }
                } else {
                    // With every scalable column NULL, readDraft's any-column-has-a-value test
                    // fails and the scalable config reads back as null.
                    statement.bindNull(16);
                    statement.bindNull(17);
                    statement.bindNull(18);
                    statement.bindNull(19);
                    statement.bindNull(20);
                    statement.bindNull(21);
                    statement.bindNull(22);
                }
            }
        };
        this.__deleteAdapterOfDraft = new EntityDeletionOrUpdateAdapter(db) {
            @Override
            public final String createQuery() {
                // If the id converts to null, NULL is bound, and `id = NULL` is never true in SQL,
                // so no row is deleted.
                return "DELETE FROM `Draft` WHERE `id` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object o) {
                Draft entity = (Draft) o;
                // The key goes through the same toInt conversion as in insert, so it matches the
                // value stored in the id column.
                Integer id = TypeConverters.toInt(entity.id);
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, id.intValue());
                }
            }
        };
        this.__updateAdapterOfDraft = new EntityDeletionOrUpdateAdapter(db) {
            @Override
            public final String createQuery() {
                // Every column, id included, is overwritten, and parameter 23 selects the row by
                // id. OR IGNORE means a constraint conflict leaves the row unchanged instead of
                // failing the statement.
                return "UPDATE OR IGNORE `Draft` SET `id` = ?,`externalId` = ?,`pictureId` = ?,`cardType` = ?,`layoutType` = ?,`paperIdInner` = ?,`paperIdBack` = ?,`frontBackgroundColor` = ?,`isSingleImagePortrait` = ?,`shippingDate` = ?,`renderedFrontImagePath` = ?,`message_text_text` = ?,`message_text_color` = ?,`message_text_selectedFontId` = ?,`message_text_fontSize` = ?,`scalable_text_textSize` = ?,`scalable_text_rotation` = ?,`scalable_text_text` = ?,`scalable_text_color` = ?,`scalable_text_selectedFontId` = ?,`scalable_text_x` = ?,`scalable_text_y` = ? WHERE `id` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object o) {
                Draft entity = (Draft) o;
                DraftDao_Impl dao = DraftDao_Impl.this;
                // Slots 1 to 22 repeat the insert bind in the same order and with the same
                // conversions, so a column change has to be made in both adapters.
                Integer id = TypeConverters.toInt(entity.id);
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, id.intValue());
                }

                Long externalId = entity.externalId;
                if (externalId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, externalId);
                }

                Long pictureId = entity.pictureId;
                if (pictureId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, pictureId);
                }

                statement.bindString(4, convertCardType(dao, entity.cardType));
                statement.bindString(5, convertLayoutType(dao, entity.layoutType));
                Integer paperIdInner = TypeConverters.toInt(entity.paperIdInner);
                if (paperIdInner == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, paperIdInner.intValue());
                }

                Integer paperIdBack = TypeConverters.toInt(entity.paperIdBack);
                if (paperIdBack == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, paperIdBack.intValue());
                }

                statement.bindLong(8, entity.frontBackgroundColor);
                statement.bindLong(9, (long) (entity.isSingleImagePortrait ? 1 : 0));
                LocalDate shippingDate = entity.shippingDate;
                Long epochDay;
                if (shippingDate != null) {
                    epochDay = shippingDate.toEpochDay();
                } else {
                    epochDay = null;
                }
                if (epochDay == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, epochDay);
                }

                String renderedFrontImagePath = entity.renderedFrontImagePath;
                if (renderedFrontImagePath == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, renderedFrontImagePath);
                }

                MessageTextConfig messageText = entity.messageTextConfig;
                if (messageText != null) {
                    String text = messageText.text;
                    if (text == null) {
                        statement.bindNull(12);
                    } else {
                        statement.bindString(12, text);
                    }

                    statement.bindLong(13, messageText.color);
                    Integer fontId = TypeConverters.toInt(messageText.selectedFontId);
                    if (fontId == null) {
                        statement.bindNull(14);
                    } else {
                        statement.bindLong(14, fontId.intValue());
                    }

                    statement.bindString(15, convertFontSize(dao, messageText.fontSize));
                } else {
                    statement.bindNull(12);
                    statement.bindNull(13);
                    statement.bindNull(14);
                    statement.bindNull(15);
                }

                ScalableTextConfig scalableText = entity.scalableTextConfig;
                if (scalableText != null) {
                    statement.bindDouble(16, scalableText.textSize);
                    statement.bindDouble(17, scalableText.rotation);
                    String text = scalableText.text;
                    if (text == null) {
                        statement.bindNull(18);
                    } else {
                        statement.bindString(18, text);
                    }

                    statement.bindLong(19, scalableText.color);
                    Integer fontId = TypeConverters.toInt(scalableText.selectedFontId);
                    if (fontId == null) {
                        statement.bindNull(20);
                    } else {
                        statement.bindLong(20, fontId.intValue());
                    }

                    ScalableTextConfig.Position position = scalableText.position;
                    if (position != null) {
                        statement.bindDouble(21, position.x);
                        statement.bindDouble(22, position.y);
                    } else {
                        statement.bindNull(21);
                        statement.bindNull(22);
                    }
                } else {
                    statement.bindNull(16);
                    statement.bindNull(17);
                    statement.bindNull(18);
                    statement.bindNull(19);
                    statement.bindNull(20);
                    statement.bindNull(21);
                    statement.bindNull(22);
                }

                // WHERE `id` = ?
                Integer whereId = TypeConverters.toInt(entity.id);
                // Slot 23 reuses the converted id, so the row is found by the same value that slot
                // 1 writes back. A null id matches no row, and nothing is updated.
                if (whereId == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindLong(23, whereId.intValue());
                }
            }
        };
    }

    /**
     * Returns the text stored in the cardType column. readDraft accepts exactly these two strings,
     * so a new CardType constant needs a case here and in readDraft, or writing or reading it
     * throws. A null argument fails at the switch with a NullPointerException.
     */
    public static String convertCardType(DraftDao_Impl dao, Draft.CardType _enum) {
        String value;
        switch (_enum) {
            case Normal:
                value = "Normal";
                break;
            case GreetingsCard:
                value = "GreetingsCard";
                break;
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _enum);
        }
        return value;
    }

    /**
     * Maps each of the four FontSize constants to the name stored in message_text_fontSize. These
     * names must match the strings in readDraft's font-size switch.
     */
    public static String convertFontSize(DraftDao_Impl dao, FontSize _enum) {
        String value;
        switch (_enum) {
            case EXTRA_SMALL:
                value = "EXTRA_SMALL";
                break;
            case SMALL:
                value = "SMALL";
                break;
            case MEDIUM:
                value = "MEDIUM";
                break;
            case LARGE:
                value = "LARGE";
                break;
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _enum);
        }
        return value;
    }

    /**
     * Maps each of the seven LayoutType constants to its stored name. readDraft's layout switch
     * lists the same seven strings; any other value throws on both sides.
     */
    public static String convertLayoutType(DraftDao_Impl dao, LayoutType _enum) {
        String value;
        switch (_enum) {
            case Single:
                value = "Single";
                break;
            case Double:
                value = "Double";
                break;
            case Three:
                value = "Three";
                break;
            case ThreeLong:
                value = "ThreeLong";
                break;
            case Four:
                value = "Four";
                break;
            case FourLong:
                value = "FourLong";
                break;
            case Six:
                value = "Six";
                break;
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _enum);
        }
        return value;
    }

    /**
     * Maps the cursor's current row to a Draft. Missing columns fall back to null or zero;
     * an embedded config stays null when all of its columns are null.
     */
    public static Draft readDraft(DraftDao_Impl dao, Cursor cursor) {
        // getColumnIndex gives -1 for a column the cursor lacks, so a query that selects only some
        // columns can still be mapped. Each index is checked against -1 before its column is read.
        int idColumn = CursorUtil.getColumnIndex(cursor, "id");
        int externalIdColumn = CursorUtil.getColumnIndex(cursor, "externalId");
        int pictureIdColumn = CursorUtil.getColumnIndex(cursor, "pictureId");
        int cardTypeColumn = CursorUtil.getColumnIndex(cursor, "cardType");
        int layoutTypeColumn = CursorUtil.getColumnIndex(cursor, "layoutType");
        int paperIdInnerColumn = CursorUtil.getColumnIndex(cursor, "paperIdInner");
        int paperIdBackColumn = CursorUtil.getColumnIndex(cursor, "paperIdBack");
        int frontBackgroundColorColumn = CursorUtil.getColumnIndex(cursor, "frontBackgroundColor");
        int portraitColumn = CursorUtil.getColumnIndex(cursor, "isSingleImagePortrait");
        int shippingDateColumn = CursorUtil.getColumnIndex(cursor, "shippingDate");
        int renderedPathColumn = CursorUtil.getColumnIndex(cursor, "renderedFrontImagePath");
        int messageTextColumn = CursorUtil.getColumnIndex(cursor, "message_text_text");
        int messageColorColumn = CursorUtil.getColumnIndex(cursor, "message_text_color");
        int messageFontIdColumn = CursorUtil.getColumnIndex(cursor, "message_text_selectedFontId");
        int messageFontSizeColumn = CursorUtil.getColumnIndex(cursor, "message_text_fontSize");
        int scalableTextSizeColumn = CursorUtil.getColumnIndex(cursor, "scalable_text_textSize");
        int scalableRotationColumn = CursorUtil.getColumnIndex(cursor, "scalable_text_rotation");
        int scalableTextColumn = CursorUtil.getColumnIndex(cursor, "scalable_text_text");
        int scalableColorColumn = CursorUtil.getColumnIndex(cursor, "scalable_text_color");
        int scalableFontIdColumn = CursorUtil.getColumnIndex(cursor, "scalable_text_selectedFontId");
        int scalableXColumn = CursorUtil.getColumnIndex(cursor, "scalable_text_x");
        int scalableYColumn = CursorUtil.getColumnIndex(cursor, "scalable_text_y");
        // Stays null unless at least one scalable column holds a value.
        ScalableTextConfig scalableText = null;
        DraftId id;
        if (idColumn == -1) {
            id = null;
        } else {
            // A NULL id is passed on to toDraftId as null rather than read as 0.
            Integer value = cursor.isNull(idColumn) ? null : Integer.valueOf(cursor.getInt(idColumn));
            id = TypeConverters.toDraftId(value);
        }
        Long externalId = externalIdColumn == -1 || cursor.isNull(externalIdColumn) ? null : Long.valueOf(cursor.getLong(externalIdColumn));
        Long pictureId = pictureIdColumn == -1 || cursor.isNull(pictureIdColumn) ? null : Long.valueOf(cursor.getLong(pictureIdColumn));
        Draft.CardType cardType;
        if (cardTypeColumn == -1) {
            cardType = null;
        } else {
            // The stored name is compared case-sensitively with the two names that convertCardType
            // writes. Any other string throws, with the offending value in the message.
            String string = cursor.getString(cardTypeColumn);
            if (!string.equals("Normal")) {
                if (!string.equals("GreetingsCard")) {
                    throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(string));
                }
                cardType = Draft.CardType.GreetingsCard;
            } else {
                cardType = Draft.CardType.Normal;
            }
        }
        LayoutType layoutType;
        if (layoutTypeColumn == -1) {
            layoutType = null;
        } else {
            String string = cursor.getString(layoutTypeColumn);
            // The string switch matches the exact names written by convertLayoutType; the order of
            // the cases does not matter.
            switch (string) {
                case "Single":
                    layoutType = LayoutType.Single;
                    break;
                case "Six":
                    layoutType = LayoutType.Six;
                    break;
                case "Four":
                    layoutType = LayoutType.Four;
                    break;
                case "Three":
                    layoutType = LayoutType.Three;
                    break;
                case "ThreeLong":
                    layoutType = LayoutType.ThreeLong;
                    break;
                case "FourLong":
                    layoutType = LayoutType.FourLong;
                    break;
                case "Double":
                    layoutType = LayoutType.Double;
                    break;
                default:
                    throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(string));
            }
        }
        PaperId paperIdInner;
        if (paperIdInnerColumn == -1) {
            paperIdInner = null;
        } else {
            Integer value = cursor.isNull(paperIdInnerColumn) ? null : Integer.valueOf(cursor.getInt(paperIdInnerColumn));
            paperIdInner = TypeConverters.toPaperId(value);
        }
        PaperId paperIdBack;
        if (paperIdBackColumn == -1) {
            paperIdBack = null;
        } else {
            Integer value = cursor.isNull(paperIdBackColumn) ? null : Integer.valueOf(cursor.getInt(paperIdBackColumn));
            paperIdBack = TypeConverters.toPaperId(value);
        }
        // A missing column gives color 0, and a missing portrait column gives false.
        int frontBackgroundColor = frontBackgroundColorColumn == -1 ? 0 : cursor.getInt(frontBackgroundColorColumn);
        boolean isSingleImagePortrait = portraitColumn == -1 ? false : cursor.getInt(portraitColumn) != 0;
        LocalDate shippingDate;
        if (shippingDateColumn == -1) {
            shippingDate = null;
        } else {
            // The stored day count is read as a Long so that NULL stays null before toLocalDate
            // converts it.
            Long value = cursor.isNull(shippingDateColumn) ? null : Long.valueOf(cursor.getLong(shippingDateColumn));
            shippingDate = TypeConverters.toLocalDate(value);
        }
        String renderedFrontImagePath = renderedPathColumn == -1 || cursor.isNull(renderedPathColumn) ? null : cursor.getString(renderedPathColumn);
        MessageTextConfig messageText;
        // The message config is null only when each of its four columns is absent or NULL. For
        // example, a row with NULL text and font id but a stored color of 0 yields a config with
        // null text and color 0, which is what bind writes for such a config.
        if ((messageTextColumn == -1 || cursor.isNull(messageTextColumn)) && (messageColorColumn == -1 || cursor.isNull(messageColorColumn))
                && (messageFontIdColumn == -1 || cursor.isNull(messageFontIdColumn)) && (messageFontSizeColumn == -1 || cursor.isNull(messageFontSizeColumn))) {
            messageText = null;
        } else {
            String text = messageTextColumn == -1 || cursor.isNull(messageTextColumn) ? null : cursor.getString(messageTextColumn);
            // A missing color column gives 0; a present column is read through getInt without a
            // null check.
            int color = messageColorColumn == -1 ? 0 : cursor.getInt(messageColorColumn);
            FontId fontId;
            if (messageFontIdColumn == -1) {
                fontId = null;
            } else {
                Integer value = cursor.isNull(messageFontIdColumn) ? null : Integer.valueOf(cursor.getInt(messageFontIdColumn));
                fontId = TypeConverters.toFontId(value);
            }
            FontSize fontSize;
            if (messageFontSizeColumn == -1) {
                fontSize = null;
            } else {
                String string = cursor.getString(messageFontSizeColumn);
                // Unknown font-size names throw, as they do for the other enums.
                switch (string) {
                    case "MEDIUM":
                        fontSize = FontSize.MEDIUM;
                        break;
                    case "LARGE":
                        fontSize = FontSize.LARGE;
                        break;
                    case "SMALL":
                        fontSize = FontSize.SMALL;
                        break;
                    case "EXTRA_SMALL":
                        fontSize = FontSize.EXTRA_SMALL;
                        break;
                    default:
                        throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(string));
                }
            }
            // The constructor takes text, color, font id and size, in that order.
            messageText = new MessageTextConfig(text, color, fontId, fontSize);
        }
        // This is the reverse of the message test: one present, non-NULL column out of the seven
        // is enough to build the config. For example, a row with only scalable_text_x set yields a
        // config whose position has that x.
        if (scalableTextSizeColumn != -1 && !cursor.isNull(scalableTextSizeColumn)
                || scalableRotationColumn != -1 && !cursor.isNull(scalableRotationColumn)
                || scalableTextColumn != -1 && !cursor.isNull(scalableTextColumn)
                || scalableColorColumn != -1 && !cursor.isNull(scalableColorColumn)
                || scalableFontIdColumn != -1 && !cursor.isNull(scalableFontIdColumn)
                || scalableXColumn != -1 && !cursor.isNull(scalableXColumn)
                || scalableYColumn != -1 && !cursor.isNull(scalableYColumn)) {
            float textSize = scalableTextSizeColumn == -1 ? 0.0F : cursor.getFloat(scalableTextSizeColumn);
            float rotation = scalableRotationColumn == -1 ? 0.0F : cursor.getFloat(scalableRotationColumn);
            String text = scalableTextColumn == -1 || cursor.isNull(scalableTextColumn) ? null : cursor.getString(scalableTextColumn);
            int color = scalableColorColumn != -1 ? cursor.getInt(scalableColorColumn) : 0;
            FontId fontId;
            if (scalableFontIdColumn == -1) {
                fontId = null;
            } else {
                Integer value = cursor.isNull(scalableFontIdColumn) ? null : Integer.valueOf(cursor.getInt(scalableFontIdColumn));
                fontId = TypeConverters.toFontId(value);
            }
            ScalableTextConfig.Position position;
            // The position is built when either coordinate has a value. A coordinate whose column
            // is missing becomes 0.
            if (scalableXColumn != -1 && !cursor.isNull(scalableXColumn) || scalableYColumn != -1 && !cursor.isNull(scalableYColumn)) {
                float x = scalableXColumn == -1 ? 0.0F : cursor.getFloat(scalableXColumn);
                float y = scalableYColumn != -1 ? cursor.getFloat(scalableYColumn) : 0.0F;
                position = new ScalableTextConfig.Position(x, y);
            } else {
                position = null;
            }
            // The constructor order (size, rotation, position, text, color, font id) differs from
            // the column order, so arguments must be matched by name, not by position in the
            // table.
            scalableText = new ScalableTextConfig(textSize, rotation, position, text, color, fontId);
        }
        // The Draft constructor takes the two embedded configs before cardType, unlike the column
        // order.
        return new Draft(id, externalId, pictureId, messageText, scalableText, cardType, layoutType, paperIdInner, paperIdBack,
                frontBackgroundColor, isSingleImagePortrait, shippingDate, renderedFrontImagePath);
    }

    /**
     * This is the continuation-passing form of a suspend function: the returned Object is either
     * the result or the coroutine-suspended marker. Passing true makes Room run
     * DeleteDraftCallable inside a transaction.
     */
    @Override
    public final Object delete(Draft entity, Continuation continuation) {
        Draft draft = (Draft) entity;
        DeleteDraftCallable callable = new DeleteDraftCallable(this, draft);
        return CoroutinesRoom.execute(__db, true, callable, continuation);
    }

    /**
     * InsertDraftCallable begins its own transaction on the same database and returns the row id
     * from the insert adapter.
     */
    @Override
    public final Object insert(Draft entity, Continuation continuation) {
        Draft draft = (Draft) entity;
        InsertDraftCallable callable = new InsertDraftCallable(this, draft);
        return CoroutinesRoom.execute(__db, true, callable, continuation);
    }

    /**
     * The untyped list is handed as is to DraftArrayInsertCallable, which runs inside a
     * transaction.
     */
    @Override
    public final Object insertList(List drafts, Continuation continuation) {
        DraftArrayInsertCallable callable = new DraftArrayInsertCallable(this, drafts);
        return CoroutinesRoom.execute(__db, true, callable, continuation);
    }

    /**
     * This read runs outside a transaction. The CancellationSignal lets Room cancel the running
     * query when the calling coroutine is cancelled.
     */
    @Override
    public final Object queryOne(SimpleSQLiteQuery query, Continuation continuation) {
        CancellationSignal signal = new CancellationSignal();
        FindOneCallable callable = new FindOneCallable(this, query);
        return CoroutinesRoom.execute(__db, false, signal, callable, continuation);
    }

    /**
     * The Flow re-runs the callable whenever Room reports a change to the Draft table. A query
     * that also reads other tables is not re-run when only those tables change.
     */
    @Override
    public final Flow observeOne(SimpleSQLiteQuery query) {
        String[] tables = {"Draft"};
        FindOneCallable callable = new FindOneCallable(this, query);
        return CoroutinesRoom.createFlow(__db, false, tables, callable);
    }

    /**
     * Same pattern as queryOne, but with QueryAllFrontImagesCallable doing the read.
     */
    @Override
    public final Object queryList(SimpleSQLiteQuery query, Continuation continuation) {
        CancellationSignal signal = new CancellationSignal();
        QueryAllFrontImagesCallable callable = new QueryAllFrontImagesCallable(this, query);
        return CoroutinesRoom.execute(__db, false, signal, callable, continuation);
    }

    /**
     * This is the observable form of queryList, likewise watching only the Draft table.
     */
    @Override
    public final Flow observeList(SimpleSQLiteQuery query) {
        String[] tables = {"Draft"};
        QueryAllFrontImagesCallable callable = new QueryAllFrontImagesCallable(this, query);
        return CoroutinesRoom.createFlow(__db, false, tables, callable);
    }

    /**
     * UpdateDraftCallable runs inside a transaction, just as delete and insert do.
     */
    @Override
    public final Object update(Draft entity, Continuation continuation) {
        Draft draft = (Draft) entity;
        UpdateDraftCallable callable = new UpdateDraftCallable(this, draft);
        return CoroutinesRoom.execute(__db, true, callable, continuation);
    }

    /**
     * The list is passed to DeleteAllCallable, which runs with inTransaction set to true.
     */
    @Override
    public final Object updateList(List drafts, Continuation continuation) {
        DeleteAllCallable callable = new DeleteAllCallable(this, drafts);
        return CoroutinesRoom.execute(__db, true, callable, continuation);
    }

    /**
     * withTransaction runs the suspending block inside a single transaction, so everything it
     * writes commits or rolls back together.
     */
    @Override
    public final Object upsert(Draft entity, Continuation continuation) {
        Draft draft = (Draft) entity;
        SuspendDispatcher block = new SuspendDispatcher(this, draft, 1);
        return RoomDatabaseKt.withTransaction(__db, block, continuation);
    }

    /**
     * Same as upsert, but with a SwitchFunction block that is given the whole list and the
     * selector 0.
     */
    @Override
    public final Object updateAll(List drafts, Continuation continuation) {
        SwitchFunction block = new SwitchFunction(this, drafts, 0);
        return RoomDatabaseKt.withTransaction(__db, block, continuation);
    }
}
