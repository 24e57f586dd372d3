/*
 * Pairs a Recipient with a Contact that may be null. Equality and hashing cover both fields, and a
 * missing contact counts as hash 0.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;

import app.model.Contact;
import app.model.Recipient;

public final class FullRecipient {

    public final Recipient recipient;

    public final Contact contact;

    public FullRecipient(Recipient recipient, Contact contact) {
        this.recipient = recipient;
        this.contact = contact;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FullRecipient)) {
            return false;
        }
        FullRecipient fullRecipient = (FullRecipient) other;
        if (!Intrinsics.areEqual(this.recipient, fullRecipient.recipient)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contact, fullRecipient.contact)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = this.recipient.hashCode() * 31;
        Contact contact = this.contact;
        // Multiplies the recipient hash by 31, then adds the contact hash, or 0 when contact is
        // null; for example recipient hash 4 with no contact gives 124.
        return hash + (contact == null ? 0 : contact.hashCode());
    }

    @Override
    public final String toString() {
        return "FullRecipient(recipient=" + this.recipient + ", contact=" + this.contact + ")";
    }
}
