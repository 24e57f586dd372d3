/*
 * Suspend lambda that rebuilds the background-colour list each time a selected colour value
 * arrives. invoke unboxes the colour and calls create, which copies the adapter and fragment into
 * a fresh instance holding that colour. invokeSuspend then maps the view model's colorPalette to
 * one ColorItem per entry and hands the list to the Groupie adapter. It never suspends, so each
 * call runs straight through and returns Unit.
 */
package front;

import com.wellevex.pokamax.ui.draft.edit.front.FragmentEditFrontpage;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import com.xwray.groupie.GroupieAdapter;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

@DebugMetadata(c = "com.wellevex.pokamax.ui.draft.edit.front.FragmentEditFrontpage$setupBackgroundColorPicker$2", f = "FragmentEditFrontpage.kt", l = {}, m = "invokeSuspend")
public final class BackgroundColorListLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    // Colour for this run. create sets it before invokeSuspend reads it.
    public int selectedColor;
    public final GroupieAdapter adapter;
    public final FragmentEditFrontpage fragment;

    public BackgroundColorListLoader(GroupieAdapter adapter, FragmentEditFrontpage fragmentEditFrontpage, Continuation<? super BackgroundColorListLoader> continuation) {
        super(2, (Continuation) continuation);
        this.adapter = adapter;
        this.fragment = fragmentEditFrontpage;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Number) obj).intValue();
        Continuation continuation = (Continuation) obj2;
        // Each value gets its own instance from create, so the selectedColor field of the instance
        // that handles invoke is never overwritten.
        return ((BackgroundColorListLoader) (Object) create(intValue, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // SuspendLambda
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        BackgroundColorListLoader backgroundColorListLoader = new BackgroundColorListLoader(this.adapter, this.fragment, (Continuation) continuation);
        backgroundColorListLoader.selectedColor = ((Number) obj).intValue();
        return (Continuation<Unit>) (Continuation) backgroundColorListLoader;
    }

    @Override // SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        int selected = this.selectedColor;
        ArrayList colorPalette = this.fragment.getViewModel().colorPalette;
        // The list is pre-sized to the palette's size. The 10 is used only when the source is not
        // a Collection.
        ArrayList items = new ArrayList(CollectionsKt.collectionSizeOrDefault(colorPalette, 10));
        Iterator it = colorPalette.iterator();
        while (it.hasNext()) {
            int color = ((Number) it.next()).intValue();
            // Every entry equal to the selected colour is marked selected. If the palette repeats
            // that colour, each copy is marked, and if the colour is absent, no item is.
            items.add(new ColorItem(color, color == selected));
        }
        // Groupie diffs this list against the current one using ColorItem's isSameAs and
        // hasSameContentAs.
        this.adapter.update(items);
        return Unit.INSTANCE;
    }
}
