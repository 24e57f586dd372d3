/*
 * Resumption record for GalleryImageRemoteMediator.load, the method its annotation names; the
 * fields carry values that load keeps across calls.
 */
package cardadapters;

import app.forms.OrderPage;

import rb.Continuation;

import tb.ContinuationImpl;
import tb.DebugMetadata;

@DebugMetadata(c = "com.wellevex.pokamax.ui.cardselection.GalleryImageRemoteMediator", f = "GalleryImageRemoteMediator.kt", l = {40, 51, 60, 62}, m = "load")
public final class GalleryLoadContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public OrderPage L$3;
    public Object result;
    public int label;
    public final GalleryImageRemoteMediator this$0;

    public GalleryLoadContinuation(GalleryImageRemoteMediator mediator, Continuation<? super GalleryLoadContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = mediator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value is stored and the sign bit of label is set before load is called again
        // with this object in place of a fresh argument.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.load(null, this);
    }
}
