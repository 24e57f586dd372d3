/*
 * Groups a Draft with its front images and recipient drafts as one value. Equality, hash and
 * toString each use all three fields in the same order: draft, images, recipients.
 */
package app.model2;

import com.wellevex.pokamax.data.Draft;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.model.FrontImage;
import app.model.RecipientDraft;

public final class FullDraft {

    public final Draft draft;

    public final List<FrontImage> images;

    public final List<RecipientDraft> recipients;

    /**
     * Both lists must be non-null and are stored as given, not copied, so later changes to the
     * caller's lists show through this object; draft is not checked.
     */
    public FullDraft(Draft draft, ArrayList images, ArrayList recipients) {
        Intrinsics.checkNotNullParameter(images, "images");
        Intrinsics.checkNotNullParameter(recipients, "recipients");
        this.draft = draft;
        this.images = images;
        this.recipients = recipients;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FullDraft)) {
            return false;
        }
        FullDraft fullDraft = (FullDraft) other;
        if (!Intrinsics.areEqual(this.draft, fullDraft.draft)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.images, fullDraft.images)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.recipients, fullDraft.recipients)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier combination in field order, ((draft*31)+images)*31+recipients;
        // for example hashes 1, 2 and 3 give (31+2)*31+3 = 1026. Relies on draft being non-null,
        // which the constructor does not enforce.
        return this.recipients.hashCode() + ((this.images.hashCode() + (this.draft.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "FullDraft(draft=" + this.draft + ", images=" + this.images + ", recipients=" + this.recipients + ")";
    }
}
