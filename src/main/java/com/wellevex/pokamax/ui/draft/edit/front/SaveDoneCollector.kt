/*
 * Saves through the frontpage view model and, only on AuthResult.Success, emits a navigation
 * action to the save-done bottom sheet.
 */
package com.wellevex.pokamax.ui.draft.edit.front

import androidx.navigation.ActionOnlyNavDirections
import result.AuthResult
import com.wellevex.pokamax.R
import com.wellevex.pokamax.data.DraftId

suspend fun collectSaveDone(frontpage: FragmentEditFrontpage) {

    val result: AuthResult<Throwable, DraftId> = frontpage.viewModel.save()

    // Any other result returns without navigating.
    if (result is AuthResult.Success) {

        val draftId: DraftId = result.value

        frontpage.viewModel.editorNavigator.navigator.emit(
            ActionOnlyNavDirections(R.id.action_global_fragmentBottomSheetSaveDone)
        )

    }
}
