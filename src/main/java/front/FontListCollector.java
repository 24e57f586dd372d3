/*
 * Coroutine body that refreshes a font list from a pair holding the available fonts and the chosen
 * font id. create stores each emission in state. invokeSuspend wraps every font in a FontItem,
 * flagged when its fontId equals the chosen id, and replaces the Groupie adapter's items with the
 * result.
 */
package front;

import java.util.ArrayList;
import java.util.List;

import com.wellevex.pokamax.data.FontId;

import com.xwray.groupie.GroupieAdapter;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.model.Font;

@DebugMetadata(c = "com.wellevex.pokamax.ui.draft.edit.front.FragmentFontStyling$setupFonts$2", f = "FragmentFontStyling.kt", l = {}, m = "invokeSuspend")
public final class FontListCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the emitted Pair: the font list first, the chosen FontId second.
    public Object state;
    public final GroupieAdapter target;

    public FontListCollector(GroupieAdapter itemsTarget, Continuation continuation) {
        super(2, continuation);
        this.target = itemsTarget;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FontListCollector fontListCollector = new FontListCollector(this.target, continuation);
        fontListCollector.state = obj;
        return fontListCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // An emission that is not a Pair fails this cast; otherwise the body runs at once and Unit
        // is returned.
        FontListCollector fontListCollector = (FontListCollector) create((Pair) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        fontListCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Pair pair = (Pair) this.state;
        List list = (List) pair.getFirst();
        FontId fontId = (FontId) pair.getSecond();
        Iterable<Font> iterable = (Iterable) list;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Font font : iterable) {
            // Intrinsics.areEqual accepts nulls, so a null chosen id marks no font unless a font's
            // id is also null.
            arrayList.add(new FontItem(font, Intrinsics.areEqual(fontId, font.fontId)));
        }
        this.target.update(arrayList);
        return Unit.INSTANCE;
    }
}
