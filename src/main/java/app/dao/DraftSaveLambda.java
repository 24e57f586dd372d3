/*
 * Captures a FrontImageDao, a DraftId and a list so DraftCardDao.replaceCardsFor can be called
 * later as a one-argument function whose only argument is the coroutine Continuation.
 */
package app.dao;

import com.wellevex.pokamax.data.DraftId;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class DraftSaveLambda implements Function1 {
    public final FrontImageDao owner;
    public final DraftId draftId;
    public final List items;

    public DraftSaveLambda(FrontImageDao draftSaveHelper, DraftId draftId, List arrayList) {
        this.owner = draftSaveHelper;
        this.draftId = draftId;
        this.items = arrayList;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Continuation continuation = (Continuation) obj;
        // The argument must be a Continuation or the cast throws; whatever replaceCardsFor returns
        // is passed back unchanged.
        return DraftCardDao.replaceCardsFor(this.owner, this.draftId, this.items, continuation);
    }
}
