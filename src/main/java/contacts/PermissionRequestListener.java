/*
 * Dialog button that asks for the read-contacts permission through the fragment's permission
 * launcher, the same request ContactsClickListener sends for type 0. It leaves the dialog alone
 * and lets the launcher's callback handle the outcome.
 */
package contacts;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import android.content.DialogInterface;

import com.wellevex.pokamax.ui.home.profile.settings.contacts.addcontact.FragmentAddContact;

public final class PermissionRequestListener implements DialogInterface.OnClickListener {

    public final FragmentAddContact fragment;

    public PermissionRequestListener(FragmentAddContact fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        KProperty<Object>[] bindingProperties = FragmentAddContact.bindingProperties;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.permissionLauncher.launch("android.permission.READ_CONTACTS");
    }
}
