/*
 * Loads a draft together with its front images and recipients from a Room database. queryOne runs
 * a caller-built query once as a suspending call, and observeOne wraps the same
 * DraftWithDetailsCallable in a Flow that re-runs when the FrontImage, RecipientDraft or Draft
 * table changes. The callable first gathers the draft ids from its rows, then calls
 * attachFrontImages and attachRecipients to fill one list per id, and only then builds the result.
 * It decodes the enum columns with the static toCardType, toFontSize and toLayoutType. The
 * database field is the connection shared by the callable and both attach methods.
 */
package app.order.dao;

import androidx.room.util.RelationUtil;

import androidx.room.RoomDatabase;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import androidx.room.util.StringUtil;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.collection.LongSparseArray;


import android.database.Cursor;
import android.os.CancellationSignal;

import com.wellevex.pokamax.data.ContactId;
import com.wellevex.pokamax.data.Draft;
import com.wellevex.pokamax.data.DraftId;
import com.wellevex.pokamax.ui.draft.edit.LayoutType;
import com.wellevex.pokamax.ui.draft.edit.components.FontSize;

import app.converters.TypeConverters;
import app.model.FrontImage;
import app.model.RecipientDraft;

import java.util.ArrayList;

public final class DraftDao extends FullDraftDao {
    /**
     * Read directly by DraftWithDetailsCallable, so the draft row and its relations are queried
     * through the same database.
     */
    public final RoomDatabase database;
    public final TypeConverters converter = new TypeConverters();

    public DraftDao(RoomDatabase roomDatabase) {
        // The table name "Draft" and the database go to FullDraftDao, and this class keeps its own
        // reference to the database as well.
        super("Draft", roomDatabase);
        this.database = roomDatabase;
    }

    @Override
    public final Object queryOne(SupportSQLiteQuery sql, Continuation continuation) {
        // Runs outside a transaction with a fresh CancellationSignal; the continuation resumes
        // with the FullDraft built from the first row, or null when the query returns no rows.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new DraftWithDetailsCallable(this, sql), continuation);
    }

    @Override
    public final Flow observeOne(SupportSQLiteQuery sql) {
        // Any change to one of the three listed tables re-runs the callable and emits a freshly
        // built result.
        return CoroutinesRoom.createFlow(this.database, false, new String[] { "FrontImage", "RecipientDraft", "Draft" }, new DraftWithDetailsCallable(this, sql));
    }

    /**
     * Appends to each list in the map the FrontImage rows whose parentId equals that list's key,
     * and a key with no rows keeps its list unchanged. Every value must be a non-null list, and
     * rows whose parentId is not a key are skipped.
     */
    public final void attachFrontImages(LongSparseArray<ArrayList<FrontImage>> frontImagesMap) {
        if(frontImagesMap.size() == 0) {
            return;
        }
        // Larger key sets are loaded in chunks
        if(frontImagesMap.size() > 999) {
            // RelationUtil splits the map into batches and calls DraftFrontImagesLoader for each
            // one, which keeps every IN list within SQLite's limit of 999 bound parameters.
            RelationUtil.recursiveFetchLongSparseArray(frontImagesMap, true, new DraftFrontImagesLoader(this));
            return;
        }
        // Columns are later read by position, so this order fixes the indexes: 0 originalPath, 1
        // croppedPath, 2 position, 3 parentId.
        StringBuilder queryBuilder = new StringBuilder("SELECT `originalPath`,`croppedPath`,`position`,`parentId` FROM `FrontImage` WHERE `parentId` IN (");
        int length = frontImagesMap.size();
        // Adds one comma-separated ? per key, so three keys give IN (?,?,?).
        StringUtil.appendPlaceholders(queryBuilder, length);
        String sql = queryBuilder.append(")").toString();
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, length);
        // Bind indexes start at 1, so the key at map index i goes to parameter i + 1.
        int idx = 1;
        for(int i = 0; i < frontImagesMap.size(); i++) {
            statement.bindLong(idx, frontImagesMap.keyAt(i));
            idx++;
        }
        Cursor cursor = DBUtil.query(database, statement, false);
        try {
            int parentIdIdx = CursorUtil.getColumnIndex(cursor, "parentId");
            // Without a parentId column no row can be matched to a list, so the method returns
            // early and the finally block still closes the cursor.
            if(parentIdIdx == -1) {
                return;
            }
            while(cursor.moveToNext()) {
                long parentId = cursor.getLong(parentIdIdx);
                Integer draftIdValue = null;
                ArrayList<FrontImage> frontImages = frontImagesMap.get(parentId, null);
                if(frontImages != null) {
                    String originalPath = cursor.isNull(0) ? null : cursor.getString(0);
                    String croppedPath = cursor.isNull(1) ? null : cursor.getString(1);
                    int position = cursor.getInt(2);
                    // Column 3 is parentId again, here read as an int and turned into the DraftId
                    // stored in the image; an SQL NULL gives toDraftId a null.
                    if (!cursor.isNull(3)) {
                        draftIdValue = cursor.getInt(3);
                    }
                    DraftId value = TypeConverters.toDraftId(draftIdValue);
                    frontImages.add(new FrontImage(originalPath, croppedPath, position, value));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Same contract as attachFrontImages, applied to RecipientDraft rows: each list keyed by a
     * draft id receives the rows whose parentId matches it.
     */
    public final void attachRecipients(LongSparseArray<ArrayList<RecipientDraft>> recipientsMap) {
        if(recipientsMap.size() == 0) {
            return;
        }
        // Larger key sets are loaded in chunks
        if(recipientsMap.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(recipientsMap, true, new DraftRecipientsLoader(this));
            return;
        }
        // Column 0 is contact and column 1 is parentId, and the loop below reads them by these
        // positions.
        StringBuilder recipientsQuery = new StringBuilder("SELECT `contact`,`parentId` FROM `RecipientDraft` WHERE `parentId` IN (");
        int length = recipientsMap.size();
        StringUtil.appendPlaceholders(recipientsQuery, length);
        String sql = recipientsQuery.append(")").toString();
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, length);
        int idx = 1;
        for(int i = 0; i < recipientsMap.size(); i++) {
            statement.bindLong(idx, recipientsMap.keyAt(i));
            idx++;
        }
        Cursor cursor = DBUtil.query(database, statement, false);
        try {
            int parentIdIdx = CursorUtil.getColumnIndex(cursor, "parentId");
            if(parentIdIdx == -1) {
                return;
            }
            while(cursor.moveToNext()) {
                long l = cursor.getLong(parentIdIdx);
                Integer draftIdValue = null;
                ArrayList<RecipientDraft> recipients = recipientsMap.get(l, null);
                if(recipients != null) {
                    Integer contactIdValue = cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0));
                    ContactId contactId = TypeConverters.toContactId(contactIdValue);
                    if (!cursor.isNull(1)) {
                        draftIdValue = cursor.getInt(1);
                    }
                    DraftId draftId = TypeConverters.toDraftId(draftIdValue);
                    recipients.add(new RecipientDraft(contactId, draftId));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Matches the stored text exactly and case-sensitively. "Normal" and "GreetingsCard" map to
     * their constants, any other string throws IllegalArgumentException, and a null value throws
     * NullPointerException from equals.
     */
    public static Draft.CardType toCardType(DraftDao dao, String value) {
        Draft.CardType cardType;
        if(!value.equals("Normal")) {
            if(!value.equals("GreetingsCard")) {
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(value));
            }
            cardType = Draft.CardType.GreetingsCard;
        } else {
            cardType = Draft.CardType.Normal;
        }
        return cardType;
    }

    /**
     * Maps the four stored names to FontSize. For example, "SMALL" gives FontSize.SMALL, while
     * "small" throws IllegalArgumentException, and a null string throws NullPointerException in
     * the switch.
     */
    public static FontSize toFontSize(DraftDao dao, String value) {
        FontSize fontSize;
        switch (value) {
            case "MEDIUM": {
                fontSize = FontSize.MEDIUM;
                return fontSize;
            }
            case "EXTRA_SMALL": {
                fontSize = FontSize.EXTRA_SMALL;
                return fontSize;
            }
            case "LARGE": {
                fontSize = FontSize.LARGE;
                return fontSize;
            }
            case "SMALL": {
                fontSize = FontSize.SMALL;
                return fontSize;
            }
        }
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(value));
    }

    /**
     * Accepts only the seven exact names listed; any other string, such as "Two", ends in
     * IllegalArgumentException.
     */
    public static LayoutType toLayoutType(DraftDao dao, String value) {
        LayoutType layoutType;
        switch (value) {
            case "FourLong": {
                layoutType = LayoutType.FourLong;
                return layoutType;
            }
            case "Single": {
                layoutType = LayoutType.Single;
                return layoutType;
            }
            case "ThreeLong": {
                layoutType = LayoutType.ThreeLong;
                return layoutType;
            }
            case "Double": {
                layoutType = LayoutType.Double;
                return layoutType;
            }
            case "Six": {
                layoutType = LayoutType.Six;
                return layoutType;
            }
            case "Four": {
                layoutType = LayoutType.Four;
                return layoutType;
            }
            case "Three": {
                layoutType = LayoutType.Three;
                return layoutType;
            }
        }
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(value));
    }
}
