/*
 * Handles the two buttons of the add-contact screen. Type 0 requests the read-contacts permission
 * through the fragment's launcher. Any other type starts the submit job in the fragment's view
 * lifecycle scope.
 */
package contacts;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.NonCancellable;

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
                KProperty<Object>[] bindingProperties = FragmentAddContact.bindingProperties;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.permissionLauncher.launch("android.permission.READ_CONTACTS");
                break;
            default:
                KProperty<Object>[] bindingProperties2 = FragmentAddContact.bindingProperties;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // getViewLifecycleOwner throws if the fragment has no view. Passing NonCancellable
                // detaches the job from the scope's Job, so submitting keeps running when the view
                // is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()),
                    NonCancellable.INSTANCE, CoroutineStart.DEFAULT, new FragmentAddContact.SubmitContactJob(v, fragment, null));
        }
    }
}
