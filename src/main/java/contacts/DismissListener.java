/*
 * Dialog button that only closes its dialog; the delete confirmation uses it for the No button.
 */
package contacts;

import android.content.DialogInterface;

import kotlin.reflect.KProperty;

import com.wellevex.pokamax.ui.home.profile.settings.contacts.addcontact.FragmentAddContact;

public final class DismissListener implements DialogInterface.OnClickListener {

    public final void onClick(DialogInterface dialog, int which) {
        KProperty<Object>[] bindingProperties = FragmentAddContact.bindingProperties;
        dialog.dismiss();
    }

}
