/*
 * Coroutine body that rebuilds a color swatch list each time a new selected color value arrives.
 * Each emission gets a fresh instance from create, which stores the int in selected. invokeSuspend
 * then turns the fragment's color values into ColorItem entries, marks each one equal to that
 * selection, and hands the whole list to the Groupie adapter.
 */
package front;

import java.util.ArrayList;

import com.wellevex.pokamax.ui.draft.edit.front.FragmentFontStyling;

import com.xwray.groupie.GroupieAdapter;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.wellevex.pokamax.ui.draft.edit.front.FragmentFontStyling$setupColors$2", f = "FragmentFontStyling.kt", l = {}, m = "invokeSuspend")
public final class ColorSwatchesCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public int selected;
    public final FragmentFontStyling fragment;
    public final GroupieAdapter target;

    public ColorSwatchesCollector(GroupieAdapter itemsTarget, FragmentFontStyling fragmentFontStyling, Continuation continuation) {
        super(2, continuation);
        this.target = itemsTarget;
        this.fragment = fragmentFontStyling;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ColorSwatchesCollector colorSwatchesCollector = new ColorSwatchesCollector(this.target, this.fragment, continuation);
        // Unboxes the emitted value; a value that is not a Number throws ClassCastException.
        colorSwatchesCollector.selected = ((Number) obj).intValue();
        return colorSwatchesCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body at once on the fresh instance; the body has no suspension points, so the
        // caller gets Unit.
        ColorSwatchesCollector colorSwatchesCollector = (ColorSwatchesCollector) create(Integer.valueOf(((Number) obj).intValue()), (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        colorSwatchesCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        int i = this.selected;
        List arrayList = this.fragment.getColorValues();
        // Presizes the output to the source size, or 10 when the source is not a Collection.
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        for (Number number : (ArrayList<Number>) arrayList) {
            int intValue = number.intValue();
            // Marks every entry equal to the selection; with colors 1, 2, 2 and selection 2 the
            // flags are false, true, true, and no entry is marked when the selection is not among
            // them.
            arrayList2.add(new ColorItem(intValue, intValue == i));
        }
        this.target.update(arrayList2);
        return Unit.INSTANCE;
    }
}
