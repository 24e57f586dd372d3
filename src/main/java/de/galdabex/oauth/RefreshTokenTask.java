/*
 * Suspend lambda that Authenticator runs blocking. invoke creates a fresh copy bound to the given
 * continuation and starts it. invokeSuspend calls retryWithAuth once with the shared result
 * holder. If that call suspends, the marker is passed up; when it resumes, the task finishes with
 * Unit. The caller reads the refreshed token from the ObjectRef after the block ends.
 */
package de.galdabex.oauth;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * The block that {@link Authenticator} runs blocking: refreshes the token into {@code result}
 * (see {@code retryWithAuth}).
 */
public final class RefreshTokenTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * 0 before the first run; 1 once retryWithAuth has been called, so a resume takes the second
     * branch.
     */
    public int label;
    /**
     * Holder shared with the caller; retryWithAuth writes the token result into it.
     */
    public final ObjectRef<TokenResult> result;
    public final Authenticator authenticator;

    public RefreshTokenTask(ObjectRef<TokenResult> result, Authenticator authenticator, Continuation continuation) {
        super(2, continuation);
        this.result = result;
        this.authenticator = authenticator;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create ignores the first argument, so only the continuation carries over into the new
        // instance.
        return ((RefreshTokenTask) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new RefreshTokenTask(result, authenticator, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(obj);
                label = 1;
                if (RetryWithAuthContinuationKt.retryWithAuth(authenticator, result, this) == coroutineSingletons) {
                    return coroutineSingletons;
                }
                break;
            case 1:
                // On resume, a failed refresh is rethrown here instead of returning Unit.
                ResultKt.throwOnFailure(obj);
                break;
            default:
                // Any other label means invokeSuspend ran without invoke or create first setting
                // up the state.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
