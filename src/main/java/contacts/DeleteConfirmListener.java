package contacts;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;

import com.google.android.material.button.MaterialButton;
import com.wellevex.pokamax.ui.home.profile.settings.contacts.addcontact.FragmentAddContact;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {

    public final MaterialButton button;
    public final FragmentAddContact fragment;

    public DeleteConfirmListener(FragmentAddContact fragment, MaterialButton button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        gc.j_2<Object>[] bindingProperties = FragmentAddContact.bindingProperties;
        FragmentAddContact fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        MaterialButton button = this.button;
        Intrinsics.checkNotNullParameter(button, "$this_apply");
        y4.a_2.K(y4.a_2.x(fragment.getViewLifecycleOwner()), null, null,
            new FragmentAddContact.SaveContactJob(button, fragment, dialog, null), 3);
    }
}
