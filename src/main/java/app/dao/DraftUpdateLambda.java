/*
 * Captures a RecipientDraftDao, a DraftId and a list so DraftPoolDao.replacePoolFor can be called
 * later as a one-argument function that receives only the coroutine Continuation.
 */
package app.dao;

import com.wellevex.pokamax.data.DraftId;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class DraftUpdateLambda implements Function1 {
    public final RecipientDraftDao owner;
    public final DraftId draftId;
    public final List items;

    public DraftUpdateLambda(RecipientDraftDao draftUpdateHelper, DraftId draftId, List arrayList) {
        this.owner = draftUpdateHelper;
        this.draftId = draftId;
        this.items = arrayList;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Continuation continuation = (Continuation) obj;
        // A non-Continuation argument fails the cast with ClassCastException; the result of
        // replacePoolFor is returned as is.
        return DraftPoolDao.replacePoolFor(this.owner, this.draftId, this.items, continuation);
    }
}
