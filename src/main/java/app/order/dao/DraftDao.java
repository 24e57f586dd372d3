package app.order.dao;

import a2.r_2;
import a2.v_2;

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
import ue.t0_2;

import java.util.ArrayList;

public final class DraftDao extends FullDraftDao {
    public final r_2 database;
    public final TypeConverters converter = new TypeConverters();

    public DraftDao(r_2 roomDatabase) {
        super("Draft", roomDatabase);
        this.database = roomDatabase;
    }

    @Override
    public final Object execute(g2.a_2 sql, rb.d_2 continuation) {
        return a2.f_2.f(this.database, false, new CancellationSignal(), new DraftWithDetailsCallable(this, sql), continuation);
    }

    @Override
    public final t0_2 observe2(g2.a_2 sql) {
        return a2.f_2.c(this.database, false, new String[] { "FrontImage", "RecipientDraft", "Draft" }, new DraftWithDetailsFlowCallable(this, sql));
    }

    public final void attachFrontImages(r.f_2<ArrayList<FrontImage>> frontImagesMap) {
        if(frontImagesMap.l() == 0) {
            return;
        }
        // Larger key sets are loaded in chunks
        if(frontImagesMap.l() > 999) {
            TypeConverters.fetchInChunks(frontImagesMap, true, new DraftFrontImagesLoader(this, 0));
            return;
        }
        StringBuilder queryBuilder = androidx.activity.h_2.c("SELECT `originalPath`,`croppedPath`,`position`,`parentId` FROM `FrontImage` WHERE `parentId` IN (");
        int length = frontImagesMap.l();
        a2.f_2.a(length, queryBuilder);
        String sql = queryBuilder.append(")").toString();
        v_2 statement = v_2.a_2.a(length, sql);
        int idx = 1;
        for(int i = 0; i < frontImagesMap.l(); i++) {
            statement.i0(idx, frontImagesMap.j(i));
            idx++;
        }
        Cursor cursor = e2.b_2.a(database, statement, false);
        try {
            int parentIdIdx = e2.a_2.a(cursor, "parentId");
            if(parentIdIdx == -1) {
                return;
            }
            while(cursor.moveToNext()) {
                long parentId = cursor.getLong(parentIdIdx);
                Integer draftIdValue = null;
                ArrayList<FrontImage> frontImages = frontImagesMap.h(parentId, null);
                if(frontImages != null) {
                    String originalPath = cursor.isNull(0) ? null : cursor.getString(0);
                    String croppedPath = cursor.isNull(1) ? null : cursor.getString(1);
                    int position = cursor.getInt(2);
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

    public final void attachRecipients(r.f_2<ArrayList<RecipientDraft>> recipientsMap) {
        if(recipientsMap.l() == 0) {
            return;
        }
        // Larger key sets are loaded in chunks
        if(recipientsMap.l() > 999) {
            TypeConverters.fetchInChunks(recipientsMap, true, new DraftRecipientsLoader(this));
            return;
        }
        StringBuilder recipientsQuery = androidx.activity.h_2.c("SELECT `contact`,`parentId` FROM `RecipientDraft` WHERE `parentId` IN (");
        int length = recipientsMap.l();
        a2.f_2.a(length, recipientsQuery);
        String sql = recipientsQuery.append(")").toString();
        v_2 statement = v_2.a_2.a(length, sql);
        int idx = 1;
        for(int i = 0; i < recipientsMap.l(); i++) {
            statement.i0(idx, recipientsMap.j(i));
            idx++;
        }
        Cursor cursor = e2.b_2.a(database, statement, false);
        try {
            int parentIdIdx = e2.a_2.a(cursor, "parentId");
            if(parentIdIdx == -1) {
                return;
            }
            while(cursor.moveToNext()) {
                long l = cursor.getLong(parentIdIdx);
                Integer draftIdValue = null;
                ArrayList<RecipientDraft> recipients = recipientsMap.h(l, null);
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
