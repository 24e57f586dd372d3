/*
 * Exposes a paged stream of one gallery's images to the UI. The gallery id is read from the saved
 * navigation arguments when the view model is built. The Pager then serves pages from the local
 * DAO's paging source, while the remote mediator, given the same id and repo, fills that source
 * from the network.
 */
package com.wellevex.pokamax.ui.cardselection.gallerydetail

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.cachedIn
import com.wellevex.pokamax.data.GalleryId
import java.io.Serializable
import com.wellevex.pokamax.ui.cardselection.GalleryImageRemoteMediator
import app.repo.GalleryRepo
import androidx.paging.PagingConfig

@OptIn(ExperimentalPagingApi::class)
class VmGallery(
    state: SavedStateHandle,
    repo: GalleryRepo
) : ViewModel() {

    private val galleryId: GalleryId

    init {
        if (!state.contains("galleryId")) {
            throw IllegalArgumentException("Required argument \"galleryId\" is missing and does not have an android:defaultValue")
        }
        if (!Parcelable::class.java.isAssignableFrom(GalleryId::class.java) &&
            !Serializable::class.java.isAssignableFrom(GalleryId::class.java)
        ) {
            throw UnsupportedOperationException(
                GalleryId::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        galleryId = state.get<GalleryId>("galleryId")
            ?: throw IllegalArgumentException("Argument \"galleryId\" is marked as non-null but was passed a null value")
    }

    /**
     * This is declared after the init block, so galleryId is already assigned when this
     * initializer runs. cachedIn keeps loaded pages in viewModelScope so that new collectors reuse
     * them.
     */
    val state = Pager(
        config = PagingConfig(pageSize = 20),
        remoteMediator = GalleryImageRemoteMediator(galleryId, repo)
    ) {
        repo.galleryImageDao.pagingSourceByGallery(galleryId)
    }.flow.cachedIn(viewModelScope)

}
