/*
 * Suspend lambda that shows or hides the background colour list when a boolean visibility value
 * arrives. invoke unboxes the Boolean and calls create, which copies the fragment into a fresh
 * instance holding the value. invokeSuspend rebinds the fragment's current view and updates the
 * picker button icon and the recycler's visibility together. It does not suspend.
 */
package front;

import android.view.View;

import com.wellevex.pokamax.R;
import com.wellevex.pokamax.databinding.FragmentEditFrontpageBinding;
import com.wellevex.pokamax.ui.draft.edit.front.FragmentEditFrontpage;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

@DebugMetadata(c = "com.wellevex.pokamax.ui.draft.edit.front.FragmentEditFrontpage$setupBackgroundColorPicker$3", f = "FragmentEditFrontpage.kt", l = {}, m = "invokeSuspend")
public final class BackgroundPickerVisibilityUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    // Visibility for this run, written by create before invokeSuspend reads it.
    public boolean visible;
    public final FragmentEditFrontpage fragment;

    public BackgroundPickerVisibilityUpdater(FragmentEditFrontpage fragmentEditFrontpage, Continuation<? super BackgroundPickerVisibilityUpdater> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragmentEditFrontpage;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        boolean booleanValue = (Boolean) obj;
        Continuation continuation = (Continuation) obj2;
        return ((BackgroundPickerVisibilityUpdater) (Object) create(booleanValue, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // SuspendLambda
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        BackgroundPickerVisibilityUpdater backgroundPickerVisibilityUpdater = new BackgroundPickerVisibilityUpdater(this.fragment, (Continuation) continuation);
        backgroundPickerVisibilityUpdater.visible = ((Boolean) obj).booleanValue();
        return (Continuation<Unit>) (Continuation) backgroundPickerVisibilityUpdater;
    }

    @Override // SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        boolean shown = this.visible;
        FragmentEditFrontpage fragment = this.fragment;
        // requireView throws if the fragment has no view, so this must run only while the view
        // exists.
        FragmentEditFrontpageBinding binding = FragmentEditFrontpageBinding.bind(fragment.requireView());
        // The close icon shows while the list is open and the picker icon while it is closed, so
        // the same button reflects both states.
        binding.colorPicker.setImageResource(shown ? R.drawable.ic_close : R.drawable.ic_color_picker);
        View view = binding.backgroundColorRecycler;
        Intrinsics.checkNotNullExpressionValue(view, "backgroundColorRecycler");
        // 0 and 8 are View.VISIBLE and View.GONE. Unlike INVISIBLE, GONE also frees the list's
        // layout space.
        view.setVisibility(shown ? 0 : 8);
        return Unit.INSTANCE;
    }
}
