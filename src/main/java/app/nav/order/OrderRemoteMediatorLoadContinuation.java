/*
 * Continuation for the suspending load on the paging source held in mediator. Resuming it stores
 * the outcome in result, flags label and calls load again, passing nulls and this continuation.
 */
package app.nav.order;

import app.coroutines.Continuation;
import app.coroutines.impl.ContinuationImpl;
import app.coroutines.impl.DebugMetadata;
import app.forms.OrderPage;

@DebugMetadata(
        c = "com.wellevex.pokamax.ui.home.profile.settings.orders.OrderRemoteMediator",
        f = "OrderRemoteMediator.kt",
        l = {46, 57, 67, 69, 70},
        m = "load"
)
public final class OrderRemoteMediatorLoadContinuation extends ContinuationImpl {
    public Object firstState;
    public Object secondState;
    public int label;
    public OrderPage pagingState;
    public Object result;
    public final OrderPagingSource mediator;

    public OrderRemoteMediatorLoadContinuation(OrderPagingSource mediator, Continuation<? super OrderRemoteMediatorLoadContinuation> completion) {
        super((Continuation) completion);
        this.mediator = mediator;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit and keeps the low bits, so the step number is still recoverable:
        // label 2 becomes 2 | Integer.MIN_VALUE, which is -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.mediator.load(null, null, this);
    }
}
