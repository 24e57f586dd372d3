/*
 * Coroutine state for VmMain.deleteAllCountrySpecificData. It keeps the VmMain it belongs to, the
 * current label and the last result. On resume it calls that method again with a null first
 * argument and itself as the continuation.
 */
package app.ui.activity;

import android.content.Context;

import com.wellevex.pokamax.ui.main.VmMain;

import continuation.Continuation;

import coroutines.ContinuationImpl;
import coroutines.DebugMetadata;

@DebugMetadata(c = "com.wellevex.pokamax.ui.main.VmMain", f = "VmMain.kt", l = {71, 72}, m = "deleteAllCountrySpecificData")
public final class DeleteCountryDataContinuation extends ContinuationImpl
{
    public final VmMain main;
    public Context context;
    public VmMain vmMain;
    public int label;
    public Object result;

    public DeleteCountryDataContinuation(VmMain main, Continuation<? super DeleteCountryDataContinuation> continuation)
    {
        super((Continuation) continuation);
        this.main = main;
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        this.result = result;
        // Only the sign bit is set, so the step number kept in the lower bits of label survives
        // and the call is marked as a resumption.
        label |= Integer.MIN_VALUE;
        return main.deleteAllCountrySpecificData(null, this);
    }
}
