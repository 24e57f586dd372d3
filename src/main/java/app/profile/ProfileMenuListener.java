/*
 * Click handler for profile menu entries, split by variant. Variant 0 asks the profile view model
 * to navigate from home to the redeem-code screen. Any other value shows a logout confirmation
 * dialog. The dialog's positive button uses ConfirmDialogListener with variant 0, which starts
 * logout, and its negative button uses LogoutDialogListener, which only records the cancellation.
 */
package app.profile;

import android.view.View;

import com.wellevex.pokamax.R;
import com.wellevex.pokamax.ui.home.profile.FragmentProfile;
import com.wellevex.pokamax.ui.home.profile.VmProfile;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.ActionOnlyNavDirections;

import kotlin.reflect.KProperty;

public final class ProfileMenuListener implements View.OnClickListener {

    public final int variant;

    public final FragmentProfile fragment;

    public ProfileMenuListener(FragmentProfile fragmentProfile, int variant) {
        this.variant = variant;
        this.fragment = fragmentProfile;
    }

    @Override
    public final void onClick(View view) {
        int variant = this.variant;
        FragmentProfile this$0 = this.fragment;
        switch (variant) {
            case 0:
                KProperty<Object>[] properties = FragmentProfile.delegatedProperties;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                VmProfile viewModel = this$0.getViewModel();
                ActionOnlyNavDirections navigationAction = new ActionOnlyNavDirections(R.id.action_fragmentHome_to_fragmentRedeemCode);
                // Navigation is requested through the view model's emitter instead of being
                // performed directly by this listener.
                viewModel.mainEmitter.emit(navigationAction);
                return;
            default:
                KProperty<Object>[] properties2 = FragmentProfile.delegatedProperties;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this$0.requireContext());
                materialAlertDialogBuilder.setMessage(R.string.profile_logout_message);
                materialAlertDialogBuilder.setTitle(R.string.profile_logout);
                // Variant 0 is required here: it is the branch that casts to FragmentProfile and
                // starts logout, while any other value would cast this fragment to
                // FragmentAddContact and throw.
                ConfirmDialogListener confirmListener = new ConfirmDialogListener(this$0, 0);
                materialAlertDialogBuilder.setPositiveButton(R.string.general_ok, confirmListener);
                materialAlertDialogBuilder.setNegativeButton(R.string.abort, new LogoutDialogListener(this$0));
                materialAlertDialogBuilder.create().show();
                return;
        }
    }
}
