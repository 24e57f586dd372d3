package com.wellevex.pokamax.ui.draft.edit

import app.model.Paper
import app.model.ResolvedTextConfig.ResolvedTextMessage

/** Pairs the back card state with whether a paper is present. */
class BackCardStateCombiner : suspend (ResolvedTextMessage?, Paper?) -> Pair<ResolvedTextMessage?, Boolean> {
    /**
     * The paper itself is dropped; callers learn only whether one is set, null meaning none.
     */
    override suspend fun invoke(
        cardState: ResolvedTextMessage?,
        extra: Paper?,
    ): Pair<ResolvedTextMessage?, Boolean> = Pair(
        cardState,
        extra != null,
    )
}
