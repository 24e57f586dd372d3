/*
 * Handles the cancel button of the logout dialog. It does not log out; it only sends an "ACCOUNT"
 * event, with LOGOUT set to "CANCEL LOGOUT", through the profile view model's analytics service.
 */
package app.profile;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.core.os.BundleKt;

import com.wellevex.pokamax.ui.home.profile.FragmentProfile;
import com.wellevex.pokamax.ui.home.profile.VmProfile;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

import kotlin.Pair;

public final class LogoutDialogListener implements DialogInterface.OnClickListener {

    public final FragmentProfile fragment;

    public LogoutDialogListener(FragmentProfile fragmentProfile) {
        this.fragment = fragmentProfile;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        KProperty<Object>[] properties = FragmentProfile.delegatedProperties;
        FragmentProfile this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        VmProfile viewModel = this$0.getViewModel();
        viewModel.getClass();
        // One-entry bundle that is passed to logEvent together with the event name.
        Bundle bundle = BundleKt.bundleOf(new Pair<>("LOGOUT", "CANCEL LOGOUT"));
        viewModel.analyticsService.logEvent(bundle, "ACCOUNT");
    }
}
