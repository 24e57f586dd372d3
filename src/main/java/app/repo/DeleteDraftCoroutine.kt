/*
 * Removes the draft identified by draftId from the repository when invokeSuspend is awaited.
 */
package app.repo

import com.wellevex.pokamax.data.DraftId

class DeleteDraftCoroutine(
    private val repo: DraftRepo,
    private val draftId: DraftId,
) {
    suspend fun invokeSuspend() {
        repo.delete(draftId)
    }
}
