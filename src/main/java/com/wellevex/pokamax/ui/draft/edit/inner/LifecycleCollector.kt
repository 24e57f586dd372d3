/*
 * Implements a suspend function type so it can be passed straight to launch as the coroutine
 * block, and it reads the page's view model and back callback only when it runs.
 */
package com.wellevex.pokamax.ui.draft.edit.inner

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import com.wellevex.pokamax.R
import app.forms.disableDuringAction
import kotlinx.coroutines.CoroutineScope
import result.AuthResult

// Saves the draft while the save button is disabled and opens the save-done sheet on success.
class LifecycleCollector(
    private val view: View,
    private val page: FragmentInnerPage
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        view.disableDuringAction(page.backCallback) {
            val result = page.viewModel.save()
            // Only a successful save navigates. Any other result leaves the page as it is.
            if (result is AuthResult.Success) {
                val draftId = result.value
                // Navigation is requested by emitting directions to the view model's editor
                // navigator instead of using the nav controller here.
                page.viewModel.editorNavigator.navigator.emit(
                    ActionOnlyNavDirections(R.id.action_global_fragmentBottomSheetSaveDone)
                )
            }
        }
    }
}
