/*
 * Fills one gallery's local image rows from the server, page by page. Refresh starts at page 1,
 * append continues from the page number the DAO reports, and prepend always reports the end
 * because loading only moves forward. Each fetched page is written through the repository, and the
 * response's pagination tells paging whether more pages remain.
 */
package com.wellevex.pokamax.ui.cardselection

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import app.api.ApiError
import app.model.GalleryItem.GalleryImage
import app.network.pagination
import app.repo.GalleryRepo
import com.wellevex.pokamax.data.GalleryId
import com.wellevex.pokamax.data.GalleryImageId

/** Loads the pages of one gallery's images from the server into the GalleryImage table, which they are paged from. */
@OptIn(ExperimentalPagingApi::class)
class GalleryImageRemoteMediator(
    private val galleryId: GalleryId,
    private val repo: GalleryRepo
) : RemoteMediator<Int, GalleryImage>() {

    override suspend fun load(loadType: LoadType, state: PagingState<Int, GalleryImage>): MediatorResult {
        return try {
            val page = when (loadType) {
                LoadType.REFRESH -> 1
                LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
                // A null next page from the DAO ends appending without any request.
                LoadType.APPEND -> repo.galleryImageDao.getNextPageNumber(galleryId)?.toInt()
                    ?: return MediatorResult.Success(endOfPaginationReached = true)
            }
            val response = repo.galleryApi.fetchGalleryImages(galleryId.id, page)
            if (!response.isSuccessful) throw ApiError(response.code(), response.message())
            val nextPage = response.pagination()?.next_page
            // position is the index within this page, and every row carries its own page and the
            // next page. For example, page 1 with next_page 2 and three images gives positions 0
            // to 2, page 1 and next page 2.
            val images = response.body().orEmpty().mapIndexed { position, dto ->
                GalleryImage(GalleryImageId(dto.id), dto.thumb_url, page, nextPage, position, galleryId)
            }
            repo.upsertAndDeleteOutdatedFiles(images, page, galleryId)
            MediatorResult.Success(endOfPaginationReached = nextPage == null)
        } catch (e: Exception) {
            MediatorResult.Error(e)
        }
    }
}
