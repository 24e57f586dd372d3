package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.wellevex.pokamax.data.Draft;
import com.wellevex.pokamax.data.DraftId;
import com.wellevex.pokamax.data.FontId;
import com.wellevex.pokamax.data.PaperId;
import com.wellevex.pokamax.ui.draft.edit.LayoutType;
import com.wellevex.pokamax.ui.draft.edit.components.FontSize;

import converter.TypeConverters;
import app.model.MessageTextConfig;
import app.model.ScalableTextConfig;

import java.time.LocalDate;
import java.util.List;

public final class DraftDao_Impl extends DraftDao {
    public final TypeConverters converters = new TypeConverters();
    public final a2.r_2 __db;
    public final a2.i_2 __insertAdapterOfDraft;
    public final a2.i_2 __deleteAdapterOfDraft;
    public final a2.i_2 __updateAdapterOfDraft;

    public DraftDao_Impl(a2.r_2 db) {
        super("Draft", db);
        this.__db = db;
        this.__insertAdapterOfDraft = new a2.i_2(db, 1) {
            @Override
            public final String c() {
                return "INSERT OR IGNORE INTO `Draft` (`id`,`externalId`,`pictureId`,`cardType`,`layoutType`,`paperIdInner`,`paperIdBack`,`frontBackgroundColor`,`isSingleImagePortrait`,`shippingDate`,`renderedFrontImagePath`,`message_text_text`,`message_text_color`,`message_text_selectedFontId`,`message_text_fontSize`,`scalable_text_textSize`,`scalable_text_rotation`,`scalable_text_text`,`scalable_text_color`,`scalable_text_selectedFontId`,`scalable_text_x`,`scalable_text_y`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void e(g2.f_2 statement, Object o) {
                Draft entity = (Draft) o;
                DraftDao_Impl dao = DraftDao_Impl.this;
                Integer id = TypeConverters.fromDraftId(entity.id);
                if (id == null) {
                    statement.H(1);
                } else {
                    statement.i0(1, id.intValue());
                }

                Long externalId = entity.externalId;
                if (externalId == null) {
                    statement.H(2);
                } else {
                    statement.i0(2, externalId);
                }

                Long pictureId = entity.pictureId;
                if (pictureId == null) {
                    statement.H(3);
                } else {
                    statement.i0(3, pictureId);
                }

                statement.u(4, convertCardType(dao, entity.cardType));
                statement.u(5, convertLayoutType(dao, entity.layoutType));
                Integer paperIdInner = TypeConverters.fromPaperId(entity.paperIdInner);
                if (paperIdInner == null) {
                    statement.H(6);
                } else {
                    statement.i0(6, paperIdInner.intValue());
                }

                Integer paperIdBack = TypeConverters.fromPaperId(entity.paperIdBack);
                if (paperIdBack == null) {
                    statement.H(7);
                } else {
                    statement.i0(7, paperIdBack.intValue());
                }

                statement.i0(8, entity.frontBackgroundColor);
                statement.i0(9, (long) (entity.isSingleImagePortrait ? 1 : 0));
                LocalDate shippingDate = entity.shippingDate;
                Long epochDay;
                if (shippingDate != null) {
                    epochDay = shippingDate.toEpochDay();
                } else {
                    epochDay = null;
                }
                if (epochDay == null) {
                    statement.H(10);
                } else {
                    statement.i0(10, epochDay);
                }

                String renderedFrontImagePath = entity.renderedFrontImagePath;
                if (renderedFrontImagePath == null) {
                    statement.H(11);
                } else {
                    statement.u(11, renderedFrontImagePath);
                }

                MessageTextConfig messageText = entity.messageText;
                if (messageText != null) {
                    String text = messageText.text;
                    if (text == null) {
                        statement.H(12);
                    } else {
                        statement.u(12, text);
                    }

                    statement.i0(13, messageText.color);
                    Integer fontId = TypeConverters.fromFontId(messageText.selectedFontId);
                    if (fontId == null) {
                        statement.H(14);
                    } else {
                        statement.i0(14, fontId.intValue());
                    }

                    statement.u(15, convertFontSize(dao, messageText.fontSize));
                } else {
                    statement.H(12);
                    statement.H(13);
                    statement.H(14);
                    statement.H(15);
                }

                ScalableTextConfig scalableText = entity.scalableText;
                if (scalableText != null) {
                    statement.B(scalableText.textSize, 16);
                    statement.B(scalableText.rotation, 17);
                    String text = scalableText.text;
                    if (text == null) {
                        statement.H(18);
                    } else {
                        statement.u(18, text);
                    }

                    statement.i0(19, scalableText.color);
                    Integer fontId = TypeConverters.fromFontId(scalableText.selectedFontId);
                    if (fontId == null) {
                        statement.H(20);
                    } else {
                        statement.i0(20, fontId.intValue());
                    }

                    ScalableTextConfig.Position position = scalableText.position;
                    if (position != null) {
                        statement.B(position.x, 21);
                        statement.B(position.y, 22);
                    } else {
                        statement.H(21);
                        statement.H(22);
                    }
                } else {
                    statement.H(16);
                    statement.H(17);
                    statement.H(18);
                    statement.H(19);
                    statement.H(20);
                    statement.H(21);
                    statement.H(22);
                }
            }
        };
        this.__deleteAdapterOfDraft = new a2.i_2(db, 0) {
            @Override
            public final String c() {
                return "DELETE FROM `Draft` WHERE `id` = ?";
            }

            @Override
            public final void e(g2.f_2 statement, Object o) {
                Draft entity = (Draft) o;
                Integer id = TypeConverters.fromDraftId(entity.id);
                if (id == null) {
                    statement.H(1);
                } else {
                    statement.i0(1, id.intValue());
                }
            }
        };
        this.__updateAdapterOfDraft = new a2.i_2(db, 0) {
            @Override
            public final String c() {
                return "UPDATE OR IGNORE `Draft` SET `id` = ?,`externalId` = ?,`pictureId` = ?,`cardType` = ?,`layoutType` = ?,`paperIdInner` = ?,`paperIdBack` = ?,`frontBackgroundColor` = ?,`isSingleImagePortrait` = ?,`shippingDate` = ?,`renderedFrontImagePath` = ?,`message_text_text` = ?,`message_text_color` = ?,`message_text_selectedFontId` = ?,`message_text_fontSize` = ?,`scalable_text_textSize` = ?,`scalable_text_rotation` = ?,`scalable_text_text` = ?,`scalable_text_color` = ?,`scalable_text_selectedFontId` = ?,`scalable_text_x` = ?,`scalable_text_y` = ? WHERE `id` = ?";
            }

            @Override
            public final void e(g2.f_2 statement, Object o) {
                Draft entity = (Draft) o;
                DraftDao_Impl dao = DraftDao_Impl.this;
                Integer id = TypeConverters.fromDraftId(entity.id);
                if (id == null) {
                    statement.H(1);
                } else {
                    statement.i0(1, id.intValue());
                }

                Long externalId = entity.externalId;
                if (externalId == null) {
                    statement.H(2);
                } else {
                    statement.i0(2, externalId);
                }

                Long pictureId = entity.pictureId;
                if (pictureId == null) {
                    statement.H(3);
                } else {
                    statement.i0(3, pictureId);
                }

                statement.u(4, convertCardType(dao, entity.cardType));
                statement.u(5, convertLayoutType(dao, entity.layoutType));
                Integer paperIdInner = TypeConverters.fromPaperId(entity.paperIdInner);
                if (paperIdInner == null) {
                    statement.H(6);
                } else {
                    statement.i0(6, paperIdInner.intValue());
                }

                Integer paperIdBack = TypeConverters.fromPaperId(entity.paperIdBack);
                if (paperIdBack == null) {
                    statement.H(7);
                } else {
                    statement.i0(7, paperIdBack.intValue());
                }

                statement.i0(8, entity.frontBackgroundColor);
                statement.i0(9, (long) (entity.isSingleImagePortrait ? 1 : 0));
                LocalDate shippingDate = entity.shippingDate;
                Long epochDay;
                if (shippingDate != null) {
                    epochDay = shippingDate.toEpochDay();
                } else {
                    epochDay = null;
                }
                if (epochDay == null) {
                    statement.H(10);
                } else {
                    statement.i0(10, epochDay);
                }

                String renderedFrontImagePath = entity.renderedFrontImagePath;
                if (renderedFrontImagePath == null) {
                    statement.H(11);
                } else {
                    statement.u(11, renderedFrontImagePath);
                }

                MessageTextConfig messageText = entity.messageText;
                if (messageText != null) {
                    String text = messageText.text;
                    if (text == null) {
                        statement.H(12);
                    } else {
                        statement.u(12, text);
                    }

                    statement.i0(13, messageText.color);
                    Integer fontId = TypeConverters.fromFontId(messageText.selectedFontId);
                    if (fontId == null) {
                        statement.H(14);
                    } else {
                        statement.i0(14, fontId.intValue());
                    }

                    statement.u(15, convertFontSize(dao, messageText.fontSize));
                } else {
                    statement.H(12);
                    statement.H(13);
                    statement.H(14);
                    statement.H(15);
                }

                ScalableTextConfig scalableText = entity.scalableText;
                if (scalableText != null) {
                    statement.B(scalableText.textSize, 16);
                    statement.B(scalableText.rotation, 17);
                    String text = scalableText.text;
                    if (text == null) {
                        statement.H(18);
                    } else {
                        statement.u(18, text);
                    }

                    statement.i0(19, scalableText.color);
                    Integer fontId = TypeConverters.fromFontId(scalableText.selectedFontId);
                    if (fontId == null) {
                        statement.H(20);
                    } else {
                        statement.i0(20, fontId.intValue());
                    }

                    ScalableTextConfig.Position position = scalableText.position;
                    if (position != null) {
                        statement.B(position.x, 21);
                        statement.B(position.y, 22);
                    } else {
                        statement.H(21);
                        statement.H(22);
                    }
                } else {
                    statement.H(16);
                    statement.H(17);
                    statement.H(18);
                    statement.H(19);
                    statement.H(20);
                    statement.H(21);
                    statement.H(22);
                }

                // WHERE `id` = ?
                Integer whereId = TypeConverters.fromDraftId(entity.id);
                if (whereId == null) {
                    statement.H(23);
                } else {
                    statement.i0(23, whereId.intValue());
                }
            }
        };
    }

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
        int idColumn = e2.a_2.a(cursor, "id");
        int externalIdColumn = e2.a_2.a(cursor, "externalId");
        int pictureIdColumn = e2.a_2.a(cursor, "pictureId");
        int cardTypeColumn = e2.a_2.a(cursor, "cardType");
        int layoutTypeColumn = e2.a_2.a(cursor, "layoutType");
        int paperIdInnerColumn = e2.a_2.a(cursor, "paperIdInner");
        int paperIdBackColumn = e2.a_2.a(cursor, "paperIdBack");
        int frontBackgroundColorColumn = e2.a_2.a(cursor, "frontBackgroundColor");
        int portraitColumn = e2.a_2.a(cursor, "isSingleImagePortrait");
        int shippingDateColumn = e2.a_2.a(cursor, "shippingDate");
        int renderedPathColumn = e2.a_2.a(cursor, "renderedFrontImagePath");
        int messageTextColumn = e2.a_2.a(cursor, "message_text_text");
        int messageColorColumn = e2.a_2.a(cursor, "message_text_color");
        int messageFontIdColumn = e2.a_2.a(cursor, "message_text_selectedFontId");
        int messageFontSizeColumn = e2.a_2.a(cursor, "message_text_fontSize");
        int scalableTextSizeColumn = e2.a_2.a(cursor, "scalable_text_textSize");
        int scalableRotationColumn = e2.a_2.a(cursor, "scalable_text_rotation");
        int scalableTextColumn = e2.a_2.a(cursor, "scalable_text_text");
        int scalableColorColumn = e2.a_2.a(cursor, "scalable_text_color");
        int scalableFontIdColumn = e2.a_2.a(cursor, "scalable_text_selectedFontId");
        int scalableXColumn = e2.a_2.a(cursor, "scalable_text_x");
        int scalableYColumn = e2.a_2.a(cursor, "scalable_text_y");
        ScalableTextConfig scalableText = null;
        DraftId id;
        if (idColumn == -1) {
            id = null;
        } else {
            Integer value = cursor.isNull(idColumn) ? null : Integer.valueOf(cursor.getInt(idColumn));
            id = TypeConverters.toDraftId(value);
        }
        Long externalId = externalIdColumn == -1 || cursor.isNull(externalIdColumn) ? null : Long.valueOf(cursor.getLong(externalIdColumn));
        Long pictureId = pictureIdColumn == -1 || cursor.isNull(pictureIdColumn) ? null : Long.valueOf(cursor.getLong(pictureIdColumn));
        Draft.CardType cardType;
        if (cardTypeColumn == -1) {
            cardType = null;
        } else {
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
        int frontBackgroundColor = frontBackgroundColorColumn == -1 ? 0 : cursor.getInt(frontBackgroundColorColumn);
        boolean isSingleImagePortrait = portraitColumn == -1 ? false : cursor.getInt(portraitColumn) != 0;
        LocalDate shippingDate;
        if (shippingDateColumn == -1) {
            shippingDate = null;
        } else {
            Long value = cursor.isNull(shippingDateColumn) ? null : Long.valueOf(cursor.getLong(shippingDateColumn));
            shippingDate = TypeConverters.toLocalDate(value);
        }
        String renderedFrontImagePath = renderedPathColumn == -1 || cursor.isNull(renderedPathColumn) ? null : cursor.getString(renderedPathColumn);
        MessageTextConfig messageText;
        if ((messageTextColumn == -1 || cursor.isNull(messageTextColumn)) && (messageColorColumn == -1 || cursor.isNull(messageColorColumn))
                && (messageFontIdColumn == -1 || cursor.isNull(messageFontIdColumn)) && (messageFontSizeColumn == -1 || cursor.isNull(messageFontSizeColumn))) {
            messageText = null;
        } else {
            String text = messageTextColumn == -1 || cursor.isNull(messageTextColumn) ? null : cursor.getString(messageTextColumn);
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
            messageText = new MessageTextConfig(text, color, fontId, fontSize);
        }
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
            if (scalableXColumn != -1 && !cursor.isNull(scalableXColumn) || scalableYColumn != -1 && !cursor.isNull(scalableYColumn)) {
                float x = scalableXColumn == -1 ? 0.0F : cursor.getFloat(scalableXColumn);
                float y = scalableYColumn != -1 ? cursor.getFloat(scalableYColumn) : 0.0F;
                position = new ScalableTextConfig.Position(x, y);
            } else {
                position = null;
            }
            scalableText = new ScalableTextConfig(textSize, rotation, position, text, color, fontId);
        }
        return new Draft(id, externalId, pictureId, messageText, scalableText, cardType, layoutType, paperIdInner, paperIdBack,
                frontBackgroundColor, isSingleImagePortrait, shippingDate, renderedFrontImagePath);
    }

    @Override
    public final Object delete(Object entity, rb.d_2 continuation) {
        Draft draft = (Draft) entity;
        DeleteDraftCallable callable = new DeleteDraftCallable(this, draft);
        return a2.f_2.e(__db, callable, continuation);
    }

    @Override
    public final Object insert(Object entity, rb.d_2 continuation) {
        Draft draft = (Draft) entity;
        InsertDraftCallable callable = new InsertDraftCallable(this, draft);
        return a2.f_2.e(__db, callable, continuation);
    }

    @Override
    public final Object insertAll(List drafts, DraftRepository.SaveContinuation continuation) {
        InsertDraftListCallable callable = new InsertDraftListCallable(this, drafts);
        return a2.f_2.e(__db, callable, continuation);
    }

    @Override
    public final Object findByQuery(g2.a_2 query, tb.c_2 continuation) {
        CancellationSignal signal = new CancellationSignal();
        FindDraftCallable callable = new FindDraftCallable(this, query);
        return a2.f_2.f(__db, false, signal, callable, continuation);
    }

    @Override
    public final ue.f_2 observeByQuery(g2.a_2 query) {
        String[] tables = {"Draft"};
        ObserveDraftCallable callable = new ObserveDraftCallable(this, query);
        return a2.f_2.c(__db, false, tables, callable);
    }

    @Override
    public final Object findAllByQuery(g2.a_2 query, rb.d_2 continuation) {
        CancellationSignal signal = new CancellationSignal();
        FindDraftListCallable callable = new FindDraftListCallable(this, query);
        return a2.f_2.f(__db, false, signal, callable, continuation);
    }

    @Override
    public final ue.f_2 observeAllByQuery(g2.a_2 query) {
        String[] tables = {"Draft"};
        ObserveDraftListCallable callable = new ObserveDraftListCallable(this, query);
        return a2.f_2.c(__db, false, tables, callable);
    }

    @Override
    public final Object update(Object entity, rb.d_2 continuation) {
        Draft draft = (Draft) entity;
        UpdateDraftCallable callable = new UpdateDraftCallable(this, draft);
        return a2.f_2.e(__db, callable, continuation);
    }

    @Override
    public final Object updateAll(List drafts, DraftRepository.SaveContinuation continuation) {
        UpdateDraftListCallable callable = new UpdateDraftListCallable(this, drafts);
        return a2.f_2.e(__db, callable, continuation);
    }

    @Override
    public final Object upsert(Object entity, rb.d_2 continuation) {
        Draft draft = (Draft) entity;
        EntityTransactionBlock block = new EntityTransactionBlock(this, draft, 1);
        return a2.t_2.a(__db, block, continuation);
    }

    @Override
    public final Object upsertAll(List<? extends Draft> drafts, rb.d_2<? super nb.p_2> continuation) {
        ListTransactionBlock block = new ListTransactionBlock(this, drafts, 0);
        return a2.t_2.a(__db, block, continuation);
    }
}
