package contacts;

import android.content.DialogInterface;

import com.wellevex.pokamax.ui.home.profile.settings.contacts.addcontact.FragmentAddContact;

public final class DismissListener implements DialogInterface.OnClickListener {

    public final void onClick(DialogInterface dialog, int which) {
        gc.j_2<Object>[] bindingProperties = FragmentAddContact.bindingProperties;
        dialog.dismiss();
    }

}
