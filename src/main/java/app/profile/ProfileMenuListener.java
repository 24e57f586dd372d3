package app.profile;

import android.view.View;

import androidx.appcompat.app.AlertController;

import com.wellevex.pokamax.R;
import com.wellevex.pokamax.ui.home.profile.FragmentProfile;
import com.wellevex.pokamax.ui.home.profile.VmProfile;

import dialog.MaterialAlertDialogBuilder;

import kotlin.jvm.internal.Intrinsics;

import navigation.NavigationAction;

import reflect.KProperty;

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
                NavigationAction navigationAction = new NavigationAction(R.id.action_fragmentHome_to_fragmentRedeemCode);
                viewModel.mainEmitter.emit(navigationAction);
                return;
            default:
                KProperty<Object>[] properties2 = FragmentProfile.delegatedProperties;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this$0.requireContext());
                AlertController.AlertParams params = materialAlertDialogBuilder.a;
                params.f = params.a.getText(R.string.profile_logout_message);
                materialAlertDialogBuilder.c(R.string.profile_logout);
                ConfirmDialogListener confirmListener = new ConfirmDialogListener(this$0, 0);
                params.g = params.a.getText(R.string.general_ok);
                params.h = confirmListener;
                materialAlertDialogBuilder.b(R.string.abort, new LogoutDialogListener(this$0));
                materialAlertDialogBuilder.a().show();
                return;
        }
    }
}
