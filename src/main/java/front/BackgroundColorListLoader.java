package front;

import com.wellevex.pokamax.ui.draft.edit.front.FragmentEditFrontpage;

import java.util.ArrayList;
import java.util.Iterator;

import base.ResultKt;
import base.Unit;
import collections.CollectionSizesKt;
import continuations.DebugMetadata;
import continuations.SuspendLambda;
import coroutines.Continuation;
import functions.Function2;
import items.ItemAdapter;
import reflect.KProperty;
import suspension.CoroutineSingletons;

@DebugMetadata(c = "com.wellevex.pokamax.ui.draft.edit.front.FragmentEditFrontpage$setupBackgroundColorPicker$2", f = "FragmentEditFrontpage.kt", l = {}, m = "invokeSuspend")
public final class BackgroundColorListLoader extends SuspendLambda implements Function2 {
    public int selectedColor;
    public final ItemAdapter adapter;
    public final FragmentEditFrontpage fragment;

    public BackgroundColorListLoader(ItemAdapter adapter, FragmentEditFrontpage fragmentEditFrontpage, Continuation<? super BackgroundColorListLoader> continuation) {
        super(2, (Continuation) continuation);
        this.adapter = adapter;
        this.fragment = fragmentEditFrontpage;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Number) obj).intValue();
        Continuation continuation = (Continuation) obj2;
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
        KProperty<Object>[] properties = FragmentEditFrontpage.delegatedProperties;
        ArrayList colorPalette = this.fragment.getViewModel().colorPalette;
        ArrayList items = new ArrayList(CollectionSizesKt.collectionSizeOrDefault(colorPalette));
        Iterator it = colorPalette.iterator();
        while (it.hasNext()) {
            int color = ((Number) it.next()).intValue();
            items.add(new ColorItem(color, color == selected));
        }
        this.adapter.update(items);
        return Unit.INSTANCE;
    }
}
