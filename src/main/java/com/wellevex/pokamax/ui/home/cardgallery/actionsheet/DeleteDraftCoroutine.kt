package com.wellevex.pokamax.ui.home.cardgallery.actionsheet

import kotlinx.coroutines.CoroutineScope

/**
 * Deletes the sheet's draft, then closes the sheet.
 */
class DeleteDraftCoroutine(
    private val fragment: FragmentBottomSheetDeleteDraft
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Deletion finishes before the close, so the sheet only closes after delete() returns. If
        // delete() throws, the sheet stays open.
        fragment.viewModel.delete()
        // Closing goes through the close button so it behaves like a manual close
        fragment.ui.closeButton.callOnClick()
    }
}
