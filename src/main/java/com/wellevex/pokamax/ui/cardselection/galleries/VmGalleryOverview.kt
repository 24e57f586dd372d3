/*
 * Supplies the gallery overview screen with paged gallery rows read from galleryDao, while the
 * mediator loads remote data into that source.
 */
package com.wellevex.pokamax.ui.cardselection.galleries

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.dao.GalleryIdKeyedQuery
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import com.wellevex.pokamax.ui.cardselection.GalleryRemoteMediator

class VmGalleryOverview(
    val galleryDao: GalleryIdKeyedQuery,
    mediator: GalleryRemoteMediator,
) : ViewModel() {

    init {
        Channel<Any>(Channel.UNLIMITED).receiveAsFlow()
    }

    /**
     * cachedIn keeps loaded pages in viewModelScope, so a recreated view collects them again
     * instead of reloading them.
     */
    val galleries = Pager(
        config = PagingConfig(pageSize = 20),
        initialKey = null,
        remoteMediator = mediator,
        pagingSourceFactory = { galleryDao.pagingSource() }
    ).flow.cachedIn(viewModelScope)
}
