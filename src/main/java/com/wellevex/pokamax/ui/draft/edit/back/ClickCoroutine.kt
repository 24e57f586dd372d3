package com.wellevex.pokamax.ui.draft.edit.back

import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.navigation.ActionOnlyNavDirections
import com.wellevex.pokamax.R
import com.wellevex.pokamax.data.DraftId
import extensions.lockWhile
import kotlinx.coroutines.CoroutineScope
import result.Outcome

class ClickCoroutine(
    private val view: View,
    private val onBackPressed: OnBackPressedCallback?,
    private val page: FragmentBackPage
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        view.lockWhile(onBackPressed) {
            val result = page.viewModel.save()
            if (result is Outcome.Success) {
                val draftId: DraftId = result.value
                page.viewModel.navigator.navigate(
                    ActionOnlyNavDirections(R.id.action_global_fragmentBottomSheetSaveDone)
                )
            }
        }
    }
}
