/*
 * Click handler that turns a profile-screen tap into a navigation request from home: variant 0
 * goes to the contacts overview, any other value goes to settings. Both branches emit an
 * ActionOnlyNavDirections on the profile view model's mainEmitter, so no arguments reach the
 * destination.
 */
package app.profile;

import android.view.View;

import com.wellevex.pokamax.R;
import com.wellevex.pokamax.ui.home.profile.FragmentProfile;
import com.wellevex.pokamax.ui.home.profile.VmProfile;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.ActionOnlyNavDirections;

import kotlin.reflect.KProperty;

public final class ProfileNavigationListener implements View.OnClickListener {

    /**
     * Only 0 is told apart; 1 or any other number all lead to settings.
     */
    public final int variant;

    public final FragmentProfile fragment;

    public ProfileNavigationListener(FragmentProfile fragmentProfile, int variant) {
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
                ActionOnlyNavDirections navigationAction = new ActionOnlyNavDirections(R.id.action_fragmentHome_to_fragmentContactsOverview);
                viewModel.mainEmitter.emit(navigationAction);
                return;
            default:
                KProperty<Object>[] properties2 = FragmentProfile.delegatedProperties;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                VmProfile viewModel2 = this$0.getViewModel();
                ActionOnlyNavDirections navigationAction2 = new ActionOnlyNavDirections(R.id.action_fragmentHome_to_fragmentSettings);
                viewModel2.mainEmitter.emit(navigationAction2);
                return;
        }
    }
}
