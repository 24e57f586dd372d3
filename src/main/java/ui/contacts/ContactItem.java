/*
 * List row for one contact in a groupie adapter, identified by the contact's id. bind fills the
 * name, a two-line address and a country line with the optional birthday, and makes the whole row
 * call the action with the contact id on click. initializeViewBinding looks up each child view by
 * id and builds the binding, throwing if one is absent.
 */
package ui.contacts;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Intrinsics;

import com.wellevex.pokamax.databinding.ItemContactBinding;
import dates.DateFormats;
import app.model.Contact;

import androidx.viewbinding.ViewBindings;

import com.wellevex.pokamax.R;

import java.time.LocalDate;

import com.xwray.groupie.viewbinding.BindableItem;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;


public final class ContactItem extends BindableItem<ItemContactBinding> {
    public final Contact contact;
    public final Function1<Integer, Unit> action;

    public ContactItem(Contact contact, Function1<Integer, Unit> action) {
        // The contact's id becomes the item id, so contact must not be null here.
        super(contact.contactId.getId());
        this.contact = contact;
        this.action = action;
    }

    @Override
    public final int getLayout() {
        return R.layout.item_contact;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContactItem)) {
            return false;
        }
        ContactItem contactItem = (ContactItem) other;
        // Equality also compares the click action, so the same contact paired with a different
        // action counts as a different item.
        return Intrinsics.areEqual(this.contact, contactItem.contact) && Intrinsics.areEqual(this.action, contactItem.action);
    }

    @Override
    public final int hashCode() {
        int hashCode = this.contact.hashCode() * 31;
        Function1<Integer, Unit> action = this.action;
        return hashCode + action.hashCode();
    }

    @Override
    public final String toString() {
        return "ContactItem(contact=" + this.contact + ", action=" + this.action + ")";
    }

    @Override
    public final void bind(ItemContactBinding ui, int position) {
        ItemContactBinding binding = (ItemContactBinding) ui;
        TextView textView = binding.name;
        String fullName = this.contact.fullName;
        textView.setText(fullName);
        String street = this.contact.street;
        // The address is the street, a line break, then zip and city separated by a space; street
        // S, zip 10 and city C show as S, then 10 C on the next line.
        String str = "\n" + this.contact.zip + " " + this.contact.city;
        binding.address.setText(street + str);
        LocalDate birthday = this.contact.birthday;
        // With no birthday the country is still followed by a line break and an empty second line.
        String countryText = this.contact.country + "\n" + (birthday != null ? DateFormats.DATE_FORMATTER.format(birthday) : "");
        binding.country.setText(countryText);
        // The contact id is read when the row is clicked and passed to the action.
        binding.root.setOnClickListener(v -> action.invoke(contact.contactId.getId()));
    }

    @Override
    public final ItemContactBinding initializeViewBinding(View view) {
        // i holds the id being looked up, so the exception names the first view found missing; all
        // four views must be present.
        int i = R.id.address;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.address);
        if (textView != null) {
            i = R.id.country;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.country);
            if (textView2 != null) {
                i = R.id.edit_button;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.edit_button);
                if (textView3 != null) {
                    i = R.id.name;
                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.name);
                    if (textView4 != null) {
                        return new ItemContactBinding((ConstraintLayout) view, textView, textView2, textView4);
                    }
                }
            }
        }
        // Reached when any lookup returns null; getResourceName turns the saved id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
