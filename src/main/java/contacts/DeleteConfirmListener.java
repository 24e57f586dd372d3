/*
 * Positive button of the delete confirmation dialog. It starts the fragment's save job with the
 * button and the dialog, in the fragment's view lifecycle scope.
 */
package contacts;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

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
        KProperty<Object>[] bindingProperties = FragmentAddContact.bindingProperties;
        FragmentAddContact fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        MaterialButton button = this.button;
        Intrinsics.checkNotNullParameter(button, "$this_apply");
        // EmptyCoroutineContext keeps the scope's own Job, so unlike the submit job this one is
        // cancelled with the view lifecycle; the dialog is handed to the job rather than dismissed
        // here.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
            new FragmentAddContact.SaveContactJob(button, fragment, dialog, null));
    }
}
