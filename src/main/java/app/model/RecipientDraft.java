/*
 * Immutable pairing of a contact with the draft it belongs to, both required non-null; equality
 * and hashing use both fields.
 */
package app.model;

import com.wellevex.pokamax.data.ContactId;
import com.wellevex.pokamax.data.DraftId;

import kotlin.jvm.internal.Intrinsics;

public final class RecipientDraft {
    public final ContactId contactId;
    public final DraftId parentId;

    /**
     * The parameter is named contact and toString prints contact=, though the field is contactId.
     */
    public RecipientDraft(ContactId contact, DraftId parentId) {
        Intrinsics.checkNotNullParameter(contact, "contact");
        Intrinsics.checkNotNullParameter(parentId, "parentId");
        this.contactId = contact;
        this.parentId = parentId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RecipientDraft)) return false;

        RecipientDraft that = (RecipientDraft) o;

        if (!Intrinsics.areEqual(this.contactId, that.contactId)) return false;
        if (!Intrinsics.areEqual(parentId, that.parentId)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // No null guards are needed because the constructor rejected nulls; the result is the
        // contact hash times 31 plus the draft hash.
        int result = contactId.hashCode();
        result = 31 * result + parentId.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "RecipientDraft(contact=" + contactId + ", parentId=" + parentId + ')';
    }
}
