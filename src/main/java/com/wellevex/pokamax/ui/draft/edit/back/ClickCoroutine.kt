/*
 * Runs the back page's save as a coroutine block. The save runs inside disableDuringAction, which
 * is given the back-press callback. Only an AuthResult.Success result leads to emitting navigation
 * to the save-done bottom sheet.
 */
package com.wellevex.pokamax.ui.draft.edit.back

import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.navigation.ActionOnlyNavDirections
import com.wellevex.pokamax.R
import com.wellevex.pokamax.data.DraftId
import app.forms.disableDuringAction
import kotlinx.coroutines.CoroutineScope
import result.AuthResult

class ClickCoroutine(
    private val view: View,
    private val onBackPressed: OnBackPressedCallback?,
    private val page: FragmentBackPage
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        view.disableDuringAction(onBackPressed) {
            val result = page.viewModel.save()
            // Any other result ends the click without navigating.
            if (result is AuthResult.Success) {
                val draftId: DraftId = result.value
                page.viewModel.editorNavigator.navigator.emit(
                    ActionOnlyNavDirections(R.id.action_global_fragmentBottomSheetSaveDone)
                )
            }
        }
    }
}
