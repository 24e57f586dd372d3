/*
 * Groupie list item that shows one recipient's name together with the street, city and country of
 * its linked contact. initializeViewBinding finds the five views of item_recipient. bind fills
 * them from the FullRecipient given to the constructor. equals and hashCode rest only on that
 * recipient, so two items wrapping equal recipients are interchangeable.
 */
package app.nav.order;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.wellevex.pokamax.R;

import app.binding.ItemRecipientBinding;
import com.xwray.groupie.viewbinding.BindableItem;
import kotlin.jvm.internal.Intrinsics;
import app.model.Contact;
import app.model2.FullRecipient;
import androidx.viewbinding.ViewBindings;

public final class RecipientItem extends BindableItem<ItemRecipientBinding> {
    public final FullRecipient recipient;

    public RecipientItem(FullRecipient fullRecipient) {
        super();
        // Rejects null at construction, which lets bind and hashCode use recipient without null
        // checks.
        Intrinsics.checkNotNullParameter(fullRecipient, "fullRecipient");
        this.recipient = fullRecipient;
    }

    @Override
    public final int getLayout() {
        return R.layout.item_recipient;
    }

    @Override
    public final void bind(ItemRecipientBinding binding, int position) {
        ItemRecipientBinding ui = (ItemRecipientBinding) binding;
        Intrinsics.checkNotNullParameter(ui, "ui");
        FullRecipient fullRecipient = recipient;
        Contact contact = fullRecipient.contact;
        String name;
        // prefer the contact's name, fall back to the recipient's own name
        if (contact == null || (name = contact.fullName) == null) {
            name = fullRecipient.recipient.recipientName;
        }
        ui.name.setText(name);
        // Without a contact, all three address lines are set to null, which TextView shows as
        // empty text. A reused view therefore keeps no address from an earlier recipient.
        Contact details = fullRecipient.contact;
        String street = details != null ? details.street : null;
        ui.street.setText(street);
        String city = details != null ? details.city : null;
        ui.city.setText(city);
        String country = details != null ? details.country : null;
        ui.country.setText(country);
    }

    @Override
    public final ItemRecipientBinding initializeViewBinding(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // missingId is moved to each view before its lookup, so the exception names the first
        // absent one. divider is checked but not stored in the binding.
        int missingId = R.id.city;
        TextView city = (TextView) ViewBindings.findChildViewById(view, R.id.city);
        if (city != null) {
            missingId = R.id.country;
            TextView country = (TextView) ViewBindings.findChildViewById(view, R.id.country);
            if (country != null) {
                missingId = R.id.divider;
                if (ViewBindings.findChildViewById(view, R.id.divider) != null) {
                    missingId = R.id.name;
                    TextView name = (TextView) ViewBindings.findChildViewById(view, R.id.name);
                    if (name != null) {
                        missingId = R.id.street;
                        TextView street = (TextView) ViewBindings.findChildViewById(view, R.id.street);
                        if (street != null) {
                            // The root view is cast to ConstraintLayout, so item_recipient's root
                            // must be one.
                            return new ItemRecipientBinding((ConstraintLayout) view, city, country, name, street);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RecipientItem)) {
            return false;
        }
        RecipientItem other2 = (RecipientItem) other;
        // Equality depends only on the FullRecipient values, compared with Intrinsics.areEqual.
        if (!Intrinsics.areEqual(recipient, other2.recipient)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes only recipient, matching equals.
        return recipient.hashCode();
    }

    @Override
    public final String toString() {
        return "ItemRecipient(fullRecipient=" + recipient + ")";
    }

}
