/*
 * Pages the template galleries from the server into the local gallery table. Only a refresh, which
 * fetches page 1, clears the table before writing, so a refresh replaces everything while an
 * append adds to it. Prepend always reports the end, and a response without a next page ends
 * paging.
 */
package com.wellevex.pokamax.ui.cardselection

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import app.api.ApiError
import app.api.GalleryApi
import app.dao.GalleryIdKeyedQuery
import app.model.GalleryItem.Gallery
import app.network.pagination
import com.wellevex.pokamax.data.GalleryId

/** Loads the pages of template galleries from the server into the Gallery table, which the galleries are paged from. */
@OptIn(ExperimentalPagingApi::class)
class GalleryRemoteMediator(
    private val galleryDao: GalleryIdKeyedQuery,
    private val api: GalleryApi
) : RemoteMediator<Int, Gallery>() {

    override suspend fun load(loadType: LoadType, state: PagingState<Int, Gallery>): MediatorResult {
        return try {
            val page = when (loadType) {
                LoadType.REFRESH -> 1
                LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
                // the next page of the last page stored ("insertAll" is the DAO's query of it)
                LoadType.APPEND -> galleryDao.insertAll()?.toInt()
                    ?: return MediatorResult.Success(endOfPaginationReached = true)
            }
            val response = api.fetchGalleries(page)
            // A non-successful HTTP response becomes an ApiError carrying its code and message.
            // The catch below returns it as MediatorResult.Error instead of letting it escape.
            if (!response.isSuccessful) throw ApiError(response.code(), response.message())
            val nextPage = response.pagination()?.next_page
            val galleries = response.body().orEmpty().mapIndexed { position, dto ->
                Gallery(GalleryId(dto.id), dto.name, dto.preferred, position, dto.thumb_url, page, nextPage)
            }
            // Clearing happens only after the fetch succeeded, so a failed refresh keeps the old
            // galleries.
            if (loadType == LoadType.REFRESH) galleryDao.deleteAll()
            galleryDao.updateAll(galleries)
            MediatorResult.Success(endOfPaginationReached = nextPage == null)
        } catch (e: Exception) {
            MediatorResult.Error(e)
        }
    }
}
