/*
 * Turns the result of a caller-supplied draft query into one FullDraft. call() maps every column
 * by name, collects the ids of all rows into two maps, and asks DraftDao to fill the front-image
 * and recipient lists for those ids. It then rewinds the cursor and builds the result from the
 * first row only, returning null when there are no rows. Columns missing from the query fall back
 * to null, zero or false. The embedded message and scalable-text settings become null when all
 * their columns are absent or NULL.
 */
package app.order.dao;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.collection.LongSparseArray;

import android.database.Cursor;

import com.wellevex.pokamax.data.Draft;
import com.wellevex.pokamax.data.DraftId;
import com.wellevex.pokamax.data.FontId;
import com.wellevex.pokamax.data.PaperId;
import com.wellevex.pokamax.ui.draft.edit.LayoutType;
import com.wellevex.pokamax.ui.draft.edit.components.FontSize;

import app.converters.TypeConverters;
import app.model.FrontImage;
import app.model.MessageTextConfig;
import app.model.RecipientDraft;
import app.model.ScalableTextConfig;
import app.model2.FullDraft;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Used by DraftDao.queryOne and observeOne; in the Flow case call() runs again on every table
 * change, each time opening a new cursor.
 */
public final class DraftWithDetailsCallable implements Callable {
    public final DraftDao dao;
    public final SupportSQLiteQuery query;

    public DraftWithDetailsCallable(DraftDao draftDao, SupportSQLiteQuery sql) {
        super();
        this.dao   = draftDao;
        this.query = sql;
    }

    @Override
    public final Object call() throws Exception {
        // The cursor is closed in the finally block whether building the draft succeeds or throws.
        Cursor cursor = DBUtil.query(dao.database, query, true);
        try {
            // getColumnIndex returns -1 for a column the query did not select, and every read
            // below checks for -1 before touching the cursor.
            int idIdx = CursorUtil.getColumnIndex(cursor, "id");
            int externalIdIdx = CursorUtil.getColumnIndex(cursor, "externalId");
            int pictureIdIdx = CursorUtil.getColumnIndex(cursor, "pictureId");
            int cardTypeIdx = CursorUtil.getColumnIndex(cursor, "cardType");
            int layoutIdx = CursorUtil.getColumnIndex(cursor, "layoutType");
            int paperInnerIdx = CursorUtil.getColumnIndex(cursor, "paperIdInner");
            int paperBackIdx = CursorUtil.getColumnIndex(cursor, "paperIdBack");
            int bgColorIdx = CursorUtil.getColumnIndex(cursor, "frontBackgroundColor");
            int portraitIdx = CursorUtil.getColumnIndex(cursor, "isSingleImagePortrait");
            int shippingIdx = CursorUtil.getColumnIndex(cursor, "shippingDate");
            int renderedIdx = CursorUtil.getColumnIndex(cursor, "renderedFrontImagePath");
            int mTextIdx = CursorUtil.getColumnIndex(cursor, "message_text_text");
            int mColorIdx = CursorUtil.getColumnIndex(cursor, "message_text_color");
            int mFontIdx = CursorUtil.getColumnIndex(cursor, "message_text_selectedFontId");
            int mSizeIdx = CursorUtil.getColumnIndex(cursor, "message_text_fontSize");
            int sTextSizeIdx = CursorUtil.getColumnIndex(cursor, "scalable_text_textSize");
            int sRotIdx = CursorUtil.getColumnIndex(cursor, "scalable_text_rotation");
            int sTextIdx = CursorUtil.getColumnIndex(cursor, "scalable_text_text");
            int sColorIdx = CursorUtil.getColumnIndex(cursor, "scalable_text_color");
            int sFontIdx = CursorUtil.getColumnIndex(cursor, "scalable_text_selectedFontId");
            int sXIdx = CursorUtil.getColumnIndex(cursor, "scalable_text_x");
            int sYIdx = CursorUtil.getColumnIndex(cursor, "scalable_text_y");
            LongSparseArray<ArrayList<FrontImage>> frontImagesMap = new LongSparseArray<>();
            LongSparseArray<ArrayList<RecipientDraft>> recipientsMap = new LongSparseArray<>();
            // First pass collects the draft ids whose relations are loaded
            while (cursor.moveToNext()) {
                // The containsKey checks keep one list per id, so two rows with the same id share
                // a single list that is filled once.
                long id = cursor.getLong(idIdx);
                if (!frontImagesMap.containsKey(id)) {
                    frontImagesMap.put(id, new ArrayList<>());
                }
                id = cursor.getLong(idIdx);
                if (!recipientsMap.containsKey(id)) {
                    recipientsMap.put(id, new ArrayList<>());
                }
            }
            // Rewinds the cursor, which the first pass left after the last row, so the rows can be
            // read again.
            cursor.moveToPosition(-1);
            // Both lists are filled before the Draft is built, so the FullDraft receives populated
            // lists rather than empty placeholders.
            dao.attachFrontImages(frontImagesMap);
            dao.attachRecipients(recipientsMap);
            FullDraft draftWithDetails = null;
            // Only the first row becomes the result; later rows contribute nothing but their ids
            // to the relation queries.
            if (cursor.moveToFirst()) {
                DraftId draftId;
                if (idIdx == -1) {
                    draftId = null;
                } else {
                    // An SQL NULL id is handed to toDraftId as null, while an absent column gives
                    // a null DraftId without calling the converter.
                    Integer value = cursor.isNull(idIdx) ? null : Integer.valueOf(cursor.getInt(idIdx));
                    draftId = TypeConverters.toDraftId(value);
                }
                Long externalId = externalIdIdx == -1 || cursor.isNull(externalIdIdx) ? null : Long.valueOf(cursor.getLong(externalIdIdx));
                Long pictureId = pictureIdIdx == -1 || cursor.isNull(pictureIdIdx) ? null : Long.valueOf(cursor.getLong(pictureIdIdx));
                // A present cardType or layoutType column is passed straight to the DraftDao
                // decoder, which accepts only its exact names.
                Draft.CardType cardType = cardTypeIdx == -1 ? null : DraftDao.toCardType(dao, cursor.getString(cardTypeIdx));
                LayoutType layoutType = layoutIdx == -1 ? null : DraftDao.toLayoutType(dao, cursor.getString(layoutIdx));
                PaperId paperInner;
                if (paperInnerIdx == -1) {
                    paperInner = null;
                } else {
                    Integer value = cursor.isNull(paperInnerIdx) ? null : Integer.valueOf(cursor.getInt(paperInnerIdx));
                    paperInner = TypeConverters.toPaperId(value);
                }
                PaperId paperBack;
                if (paperBackIdx == -1) {
                    paperBack = null;
                } else {
                    Integer value = cursor.isNull(paperBackIdx) ? null : Integer.valueOf(cursor.getInt(paperBackIdx));
                    paperBack = TypeConverters.toPaperId(value);
                }
                // Absent columns give 0 for the background color and false for portrait; portrait
                // is true for any nonzero value, e.g. 1 or 2.
                int bgColor = bgColorIdx == -1 ? 0 : cursor.getInt(bgColorIdx);
                boolean portrait = portraitIdx == -1 ? false : cursor.getInt(portraitIdx) != 0;
                LocalDate shippingDate;
                if (shippingIdx == -1) {
                    shippingDate = null;
                } else {
                    Long value = cursor.isNull(shippingIdx) ? null : Long.valueOf(cursor.getLong(shippingIdx));
                    shippingDate = TypeConverters.toLocalDate(value);
                }
                String renderedPath = renderedIdx == -1 || cursor.isNull(renderedIdx) ? null : cursor.getString(renderedIdx);
                MessageTextConfig messageText;
                // messageText is null only when all four message_text columns are absent or NULL.
                // One present value, such as a color, builds the config with the others defaulted.
                if ((mTextIdx == -1 || cursor.isNull(mTextIdx)) && (mColorIdx == -1 || cursor.isNull(mColorIdx))
                        && (mFontIdx == -1 || cursor.isNull(mFontIdx)) && (mSizeIdx == -1 || cursor.isNull(mSizeIdx))) {
                    messageText = null;
                } else {
                    String text = mTextIdx == -1 || cursor.isNull(mTextIdx) ? null : cursor.getString(mTextIdx);
                    int color = mColorIdx == -1 ? 0 : cursor.getInt(mColorIdx);
                    FontId fontId;
                    if (mFontIdx == -1) {
                        fontId = null;
                    } else {
                        Integer value = cursor.isNull(mFontIdx) ? null : Integer.valueOf(cursor.getInt(mFontIdx));
                        fontId = TypeConverters.toFontId(value);
                    }
                    // As with the other enum columns, the stored font size must be one of the four
                    // names toFontSize accepts.
                    FontSize fontSize = mSizeIdx == -1 ? null : DraftDao.toFontSize(dao, cursor.getString(mSizeIdx));
                    messageText = new MessageTextConfig(text, color, fontId, fontSize);
                }
                ScalableTextConfig scalableText;
                // The same all-or-nothing rule covers the seven scalable_text columns; textSize
                // and rotation fall back to 0.0 when their columns are absent.
                if ((sTextSizeIdx == -1 || cursor.isNull(sTextSizeIdx)) && (sRotIdx == -1 || cursor.isNull(sRotIdx))
                        && (sTextIdx == -1 || cursor.isNull(sTextIdx)) && (sColorIdx == -1 || cursor.isNull(sColorIdx))
                        && (sFontIdx == -1 || cursor.isNull(sFontIdx)) && (sXIdx == -1 || cursor.isNull(sXIdx))
                        && (sYIdx == -1 || cursor.isNull(sYIdx))) {
                    scalableText = null;
                } else {
                    float textSize = sTextSizeIdx == -1 ? 0.0F : cursor.getFloat(sTextSizeIdx);
                    float rotation = sRotIdx == -1 ? 0.0F : cursor.getFloat(sRotIdx);
                    String text = sTextIdx == -1 || cursor.isNull(sTextIdx) ? null : cursor.getString(sTextIdx);
                    int color = sColorIdx == -1 ? 0 : cursor.getInt(sColorIdx);
                    FontId fontId;
                    if (sFontIdx == -1) {
                        fontId = null;
                    } else {
                        Integer value = cursor.isNull(sFontIdx) ? null : Integer.valueOf(cursor.getInt(sFontIdx));
                        fontId = TypeConverters.toFontId(value);
                    }
                    ScalableTextConfig.Position position;
                    // A position exists if either coordinate is present and non-NULL, and an
                    // absent coordinate column becomes 0. For example, x = 12.5 with no y column
                    // gives Position(12.5, 0).
                    if (sXIdx != -1 && !cursor.isNull(sXIdx) || sYIdx != -1 && !cursor.isNull(sYIdx)) {
                        float x = sXIdx == -1 ? 0.0F : cursor.getFloat(sXIdx);
                        float y = sYIdx == -1 ? 0.0F : cursor.getFloat(sYIdx);
                        position = new ScalableTextConfig.Position(x, y);
                    } else {
                        position = null;
                    }
                    scalableText = new ScalableTextConfig(textSize, rotation, position, text, color, fontId);
                }
                Draft draft = new Draft(draftId, externalId, pictureId, messageText, scalableText, cardType, layoutType, paperInner, paperBack, bgColor, portrait, shippingDate, renderedPath);
                // The row's id was put into both maps during the first pass, so these lookups find
                // the lists filled above.
                ArrayList<FrontImage> frontImages = frontImagesMap.get(cursor.getLong(idIdx), null);
                ArrayList<RecipientDraft> recipients = recipientsMap.get(cursor.getLong(idIdx), null);
                draftWithDetails = new FullDraft(draft, frontImages, recipients);
            }
            return draftWithDetails;
        } finally {
            cursor.close();
        }
    }
}
