/*
 * Holds renderInnerPage's locals and progress between suspensions, so the call can go on from
 * where it stopped. Each resume stores the incoming value in result, sets a flag bit in state, and
 * calls renderInnerPage again with this object.
 */
package app.draft.edit;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.MessageImageBinding;

import com.wellevex.pokamax.ui.draft.edit.components.PreviewProvider;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.wellevex.pokamax.ui.draft.edit.components.PreviewProvider", f = "PreviewProvider.kt", l = {198, 199, 216}, m = "getRenderedInner")
public final class RenderedInnerContinuation extends ContinuationImpl {
    // This field and the next three keep values that renderInnerPage holds across its suspension
    // points.
    public PreviewProvider previewProvider;
    public ConstraintLayout image;
    public MessageImageBinding binding;
    public TextView textView;
    public Object result;
    public int state;

    public final PreviewProvider owner;


    public RenderedInnerContinuation(PreviewProvider previewProvider, Continuation<? super RenderedInnerContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = previewProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of state and keeps its lower bits, before re-entering renderInnerPage.
        this.state |= Integer.MIN_VALUE;
        return PreviewProvider.renderInnerPage(this.owner, this);
    }
}
