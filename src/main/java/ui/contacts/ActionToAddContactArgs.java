/*
 * Navigation directions from the contacts overview to the add-contact screen, carrying an optional
 * contact id. The action id is fixed, so equality and hashing depend only on the contact id, and
 * getArguments packs that id into a bundle under the key contactId.
 */
package ui.contacts;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.os.Parcelable;

import com.wellevex.pokamax.R;
import com.wellevex.pokamax.data.ContactId;

import java.io.Serializable;

import androidx.navigation.NavDirections;

public final class ActionToAddContactArgs implements NavDirections {
    public final ContactId contactId;

    /**
     * The no-argument form leaves contactId null, which still goes into the bundle as a null
     * entry.
     */
    public ActionToAddContactArgs() {
        this(null);
    }

    public ActionToAddContactArgs(ContactId contactId) {
        this.contactId = contactId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof ActionToAddContactArgs) && Intrinsics.areEqual(this.contactId, ((ActionToAddContactArgs) other).contactId);
    }

    @Override
    public final int getActionId() {
        return this.actionId;
    }

    @Override
    public final int hashCode() {
        ContactId contactId = this.contactId;
        // A null id hashes to 0, which fits equals, where two null ids compare equal.
        if (contactId == null) {
            return 0;
        }
        return contactId.hashCode();
    }

    @Override
    public final String toString() {
        return "ActionFragmentContactsOverviewToHiltFragmentAddContact(contactId=" + this.contactId + ")";
    }

    public final int actionId = R.id.action_fragmentContactsOverview_to_hilt_FragmentAddContact;

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The branch follows how ContactId is declared; if it is neither Parcelable nor
        // Serializable the returned bundle stays empty.
        if (Parcelable.class.isAssignableFrom(ContactId.class)) {
            Object obj = this.contactId;
            bundle.putParcelable("contactId", (Parcelable) obj);
        } else if (Serializable.class.isAssignableFrom(ContactId.class)) {
            ContactId contactId = this.contactId;
            bundle.putSerializable("contactId", (Serializable) (Object) contactId);
        }
        return bundle;
    }
}
