/*
 * Coroutine body that ignores its scope and suspends until the fragment's view model opens the
 * editor for a normal card.
 */
package com.wellevex.pokamax.ui.cardselection.motivesheet

import com.wellevex.pokamax.data.Draft
import kotlinx.coroutines.CoroutineScope

class OpenNormalEditor(private val fragment: FragmentBottomSheetMotiveType) : suspend (CoroutineScope) -> Unit {
   override suspend fun invoke(scope: CoroutineScope) {
      fragment.viewModel.openEditor(Draft.CardType.Normal)
   }
}
