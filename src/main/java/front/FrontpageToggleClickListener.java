/*
 * One listener class for two front-page editor controls, chosen by the action code. Action 0
 * launches a ViewLifecycleCollector with the clicked view in the view lifecycle scope. Any other
 * code flips the view model's boolean savingState.
 */
package front;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.wellevex.pokamax.ui.draft.edit.VmCardEditor;
import com.wellevex.pokamax.ui.draft.edit.front.FragmentEditFrontpage;
import com.wellevex.pokamax.ui.draft.edit.front.ViewLifecycleCollector;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;

public final class FrontpageToggleClickListener implements View.OnClickListener {
    public final int action;
    public final FragmentEditFrontpage fragment;

    public FrontpageToggleClickListener(FragmentEditFrontpage fragmentEditFrontpage, int action) {
        this.action = action;
        this.fragment = fragmentEditFrontpage;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                // The view lifecycle, rather than the fragment's, ties the launched coroutine to
                // the lifetime of the view.
                LifecycleOwner viewLifecycleOwner = this.fragment.getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "getViewLifecycleOwner(...)");
                // Each click launches a new collector with the default start, so it is scheduled
                // at once.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ViewLifecycleCollector(view, this.fragment));
                break;
            default:
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                VmCardEditor viewModel = this.fragment.getViewModel();
                // For example, false becomes true, and a second click sets it back to false. The
                // cast throws if the state holds null.
                boolean toggled = !((Boolean) this.fragment.getViewModel().savingState.getValue());
                viewModel.savingState.setValue(toggled);
                break;
        }
    }
}
