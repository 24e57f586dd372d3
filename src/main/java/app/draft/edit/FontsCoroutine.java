/*
 * Sorts a font list by name, as the suspend transform that TextEditor passes to mapLatest over the
 * observed fonts. create copies the incoming list into a fresh instance, and invoke then runs it
 * at once. The body returns a new sorted list without suspending.
 */
package app.draft.edit;

import app.model.Font;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;
import java.util.List;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.wellevex.pokamax.ui.draft.edit.components.TextEditor$fonts$1", f = "TextEditor.kt", l = {}, m = "invokeSuspend")
public final class FontsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the list given to create; it is typed Object and cast back to List when read.
    public Object fonts;

    // Unused stub; always throws.
    public FontsCoroutine() {
        super(0, null);
        throw null;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FontsCoroutine) (Object) create((List) obj, (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Arity 2 matches the two arguments of invoke: the list and the continuation.
        FontsCoroutine coroutine = new FontsCoroutine(2, continuation);
        coroutine.fonts = obj;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // sortedWith leaves the input list unchanged and is stable, so fonts with equal names keep
        // their incoming order.
        return CollectionsKt.sortedWith((Iterable) (List) this.fonts, new FontNameComparator<>());
    }

    public static final class FontNameComparator<T> implements Comparator {
        @Override
        public final int compare(Object obj, Object obj2) {
            // compareValues puts a null name before any non-null name and compares the rest by
            // natural String order.
            return ComparisonsKt.compareValues(((Font) obj).name, ((Font) obj2).name);
        }
    }

    public FontsCoroutine(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
