/*
 * Exposes the stored drafts as an observed flow and holds the navigation emitter that the gallery
 * fragment sends actions through.
 */
package com.wellevex.pokamax.ui.home.cardgallery

import androidx.lifecycle.ViewModel
import com.wellevex.pokamax.data.Draft
import kotlinx.coroutines.flow.Flow
import navigation.NavigationEmitter
import app.repo.DraftRepo

class VmCardGallery(
	draftRepo: DraftRepo,
	val emitter: NavigationEmitter
) : ViewModel() {
	val drafts: Flow<List<Draft>> = draftRepo.draftDao.observeAll()
}
