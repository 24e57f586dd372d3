/*
 * Renders one front page as a two-argument suspend block over a coroutine scope, by passing a page
 * index and a flip flag to the provider's page states. invoke gets a fresh copy from create, which
 * carries over the provider, index and flag, and runs it. The body returns the renderPage result
 * directly, without suspending.
 */
package app.draft.edit;

import com.wellevex.pokamax.ui.draft.edit.components.PreviewProvider;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.wellevex.pokamax.ui.draft.edit.components.PreviewProvider$getRenderedFront$2$d$1", f = "PreviewProvider.kt", l = {}, m = "invokeSuspend")
public final class RenderedFrontCoroutine extends SuspendLambda implements Function2 {
    public final PreviewProvider provider;
    // Page index passed to renderPage; pageStates decides which values are valid.
    public final int frontIndex;
    // Passed to renderPage unchanged.
    public final boolean flipped;

    public RenderedFrontCoroutine(PreviewProvider previewProvider, int i, boolean z, Continuation<? super RenderedFrontCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.provider = previewProvider;
        this.frontIndex = i;
        this.flipped = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RenderedFrontCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The copy shares the same provider, so every run renders through the same pageStates.
        return (Continuation<Unit>) (Continuation) new RenderedFrontCoroutine(this.provider, this.frontIndex, this.flipped, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resume value carries a failure, it is thrown here before rendering.
        ResultKt.throwOnFailure(obj);
        return this.provider.pageStates.renderPage(this.frontIndex, this.flipped);
    }
}
