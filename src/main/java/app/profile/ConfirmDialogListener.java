/*
 * Dialog button handler whose action depends on variant. Variant 0 treats the fragment as a
 * FragmentProfile and launches a logout coroutine on its view model. Any other value treats the
 * fragment as a FragmentAddContact and opens the system app-details settings screen for this
 * package. The fragment passed in must match the variant, or the cast in onClick throws
 * ClassCastException.
 */
package app.profile;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.wellevex.pokamax.ui.home.profile.FragmentProfile;
import com.wellevex.pokamax.ui.home.profile.VmProfile;
import com.wellevex.pokamax.ui.home.profile.settings.contacts.addcontact.FragmentAddContact;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

import kotlinx.coroutines.GlobalScope;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {

    /**
     * Selects the branch in onClick: 0 is profile logout, and every other value is the add-contact
     * settings path.
     */
    public final int variant;

    public final Fragment fragment;

    public ConfirmDialogListener(Fragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int variant = this.variant;
        Fragment fragment = this.fragment;
        switch (variant) {
            case 0:
                KProperty<Object>[] properties = FragmentProfile.delegatedProperties;
                FragmentProfile this$0 = (FragmentProfile) fragment;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                VmProfile vmProfile = this$0.getViewModel();
                // GlobalScope is not tied to any lifecycle, so the logout coroutine keeps running
                // after the dialog or the fragment goes away.
                BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LogoutCoroutine(vmProfile, null));
                return;
            default:
                KProperty<Object>[] properties2 = FragmentAddContact.bindingProperties;
                FragmentAddContact this$02 = (FragmentAddContact) fragment;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // A Uri with the "package" scheme and this app's own package name makes the
                // settings intent open this app's details page rather than a general list.
                this$02.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", this$02.requireContext().getPackageName(), null)));
                return;
        }
    }
}
