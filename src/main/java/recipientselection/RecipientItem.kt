/*
 * Groupie row for one contact, keyed by the contact's numeric id. Binding shows the check state,
 * name and two-line address, and wires a tap that only reports the contact id, leaving the change
 * of selection to the caller.
 */
package recipientselection

import android.view.View
import app.draft.edit.SelectableContact
import com.wellevex.pokamax.R
import com.wellevex.pokamax.data.ContactId
import com.wellevex.pokamax.databinding.ItemRecipientSelectionBinding
import com.xwray.groupie.viewbinding.BindableItem

/** A contact of the address book to select as the card's recipient (FragmentRecipientSelection); a tap toggles it. */
data class RecipientItem(val contact: SelectableContact, val onClick: (ContactId) -> Unit) :
    BindableItem<ItemRecipientSelectionBinding>(contact.contact.contactId.id.toLong()) {

    override fun getLayout() = R.layout.item_recipient_selection

    override fun bind(viewBinding: ItemRecipientSelectionBinding, position: Int) {
        // The box follows isSelected alone; a tap changes it only once an item with the new
        // selection is bound.
        viewBinding.check.isChecked = contact.isSelected
        viewBinding.name.text = contact.contact.fullName
        // The street goes on the first line and zipCity on the second.
        viewBinding.address.text = "${contact.contact.street}\n${contact.contact.zipCity}"
        // The listener is set again on each bind, so a reused view reports the contact of the item
        // now bound to it.
        viewBinding.root.setOnClickListener { onClick(contact.contact.contactId) }
    }

    override fun initializeViewBinding(view: View) = ItemRecipientSelectionBinding.bind(view)
}
