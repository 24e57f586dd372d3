/*
 * Supplies the dashboard with a paged gallery stream, a flag saying whether a profile exists, and
 * an error notifier that the fragment shows as snackbars.
 */
package com.wellevex.pokamax.ui.home.dashboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import dagger.hilt.android.lifecycle.HiltViewModel
import app.dao.GalleryIdKeyedQuery
import db.ErrorNotifier
import com.wellevex.pokamax.ui.cardselection.GalleryRemoteMediator
import javax.inject.Inject
import kotlinx.coroutines.flow.map
import app.repo.ProfileRepo

@HiltViewModel
class VmDashboard @Inject constructor(
	private val galleryDao: GalleryIdKeyedQuery,
	mediator: GalleryRemoteMediator,
	profileRepo: ProfileRepo,
) : ViewModel() {

	val messages = ErrorNotifier()

	/**
	 * Loads pages of 20 from the DAO source while the mediator fetches remote data. cachedIn keeps
	 * the pages alive in viewModelScope, so a recreated view reuses them.
	 */
	val state = Pager(
		config = PagingConfig(pageSize = 20),
		remoteMediator = mediator,
		pagingSourceFactory = { galleryDao.pagingSource() },
	).flow.cachedIn(viewModelScope)

	// true while no profile is stored
	val emptyState = profileRepo.observeProfile().map { it == null }
}
