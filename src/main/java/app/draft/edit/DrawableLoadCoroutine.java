/*
 * Loads a paper's inner picture as a drawable through Glide, inside a two-argument suspend block
 * that takes a coroutine scope and a continuation. Calling invoke builds a fresh copy through
 * create, bound to the same provider and paper, and runs its body at once. The body blocks its
 * thread on the Glide future until the load finishes or fails, rather than suspending.
 */
package app.draft.edit;

import app.model.Paper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.wellevex.pokamax.ui.draft.edit.components.PreviewProvider;

import java.util.concurrent.ExecutionException;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.model.GreetingCardPaper;
import app.model.PaperPicture;

@DebugMetadata(c = "com.wellevex.pokamax.ui.draft.edit.components.PreviewProvider$getRenderedInner$2$drawable$1", f = "PreviewProvider.kt", l = {}, m = "invokeSuspend")
public final class DrawableLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Gives the context that Glide binds the request to; paper gives the picture.
    public final PreviewProvider provider;
    public final Paper paper;

    public DrawableLoadCoroutine(PreviewProvider provider, Paper paper, Continuation<? super DrawableLoadCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.provider = provider;
        this.paper = paper;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call runs on a new instance from create, so a run never changes this object's
        // captured provider or paper; both fields are final.
        return ((DrawableLoadCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DrawableLoadCoroutine(this.provider, this.paper, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resume value carries a failure, it is thrown here before any loading starts.
        ResultKt.throwOnFailure(obj);
        RequestManager with = Glide.with(this.provider.getContext());
        // The cast makes any paper that is not a GreetingCardPaper fail with ClassCastException. A
        // missing innerPicture passes a null model to load.
        PaperPicture paperPicture = ((GreetingCardPaper) this.paper).innerPicture;
        try {
            // get() waits for the loaded result. A failed load arrives as ExecutionException, and
            // an interrupted wait as InterruptedException.
            return with.load(paperPicture != null ? paperPicture.imageUrl : null).submit().get();
        } catch (InterruptedException | ExecutionException e) {
            throw rethrow(e);
        }
    }

    // Passes a checked exception on unchanged, since the overridden method declares none.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable throwable) throws E {
        // Erased generics make this cast unchecked, so the original exception propagates
        // unwrapped. The RuntimeException return type only lets the caller write throw.
        throw (E) throwable;
    }
}
