package contacts;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.wellevex.pokamax.ui.home.profile.settings.contacts.addcontact.FragmentAddContact;

public final class ContactsClickListener implements View.OnClickListener {

    public final int type;
    public final FragmentAddContact fragment;

    public ContactsClickListener(FragmentAddContact fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch(type) {
            case 0:
                gc.j_2<Object>[] bindingProperties = FragmentAddContact.bindingProperties;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.permissionLauncher.a("android.permission.READ_CONTACTS");
                break;
            default:
                gc.j_2<Object>[] bindingProperties2 = FragmentAddContact.bindingProperties;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                y4.a_2.K(y4.a_2.x(fragment.getViewLifecycleOwner()),
                    we.s_2.a, null, new FragmentAddContact.SubmitContactJob(v, fragment, null), 2);
        }
    }
}
