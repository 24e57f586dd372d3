/*
 * Immutable pairing of a contact with a selection flag, compared by value, so a contact flagged
 * two different ways gives two unequal items.
 */
package app.draft.edit;

import app.model.Contact;

import kotlin.jvm.internal.Intrinsics;

public final class SelectableContact {
    public final Contact contact;
    public final boolean isSelected;

    public SelectableContact(Contact contact, boolean z) {
        this.contact = contact;
        this.isSelected = z;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SelectableContact)) {
            return false;
        }
        SelectableContact other = (SelectableContact) o;
        // Despite its name, this holds the other object's contact.
        Contact thisContact = other.contact;
        if (!Intrinsics.areEqual(contact, thisContact)) {
            return false;
        }
        return isSelected == other.isSelected;
    }

    @Override
    public final int hashCode() {
        // hashCode needs a non-null contact, which the constructor does not check. For a contact
        // hash of 2 that is selected: 62 + 1231 = 1293.
        int i = contact.hashCode() * 31;
        return Boolean.hashCode(isSelected) + i;
    }

    @Override
    public final String toString() {
        return "SelectableContact(contact=" + contact + ", isSelected=" + isSelected + ")";
    }
}
