/*
 * Dialog button that does nothing itself; AlertDialog still dismisses the dialog on its own after
 * the click.
 */
package contacts;

import android.content.DialogInterface;

import kotlin.reflect.KProperty;

import com.wellevex.pokamax.ui.home.profile.settings.contacts.addcontact.FragmentAddContact;

public final class NoOpClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        KProperty<Object>[] bindingProperties = FragmentAddContact.bindingProperties;
        // no-op
    }
}
