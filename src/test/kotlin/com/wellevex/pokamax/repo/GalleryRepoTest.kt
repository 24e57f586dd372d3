/*
 * Drives gallery images from the local server into Room. The first test does the repository's
 * steps by hand: it fetches a gallery and its first image page, parses the pagination header,
 * stores the page and downloads one image. The second runs the image and gallery remote mediators
 * with empty paging states and checks where pagination ends.
 */
package com.wellevex.pokamax.repo

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingConfig
import androidx.paging.PagingState
import androidx.paging.RemoteMediator.MediatorResult
import app.model.GalleryItem.GalleryImage
import com.wellevex.pokamax.ui.cardselection.GalleryImageRemoteMediator
import com.wellevex.pokamax.ui.cardselection.GalleryRemoteMediator
import com.wellevex.pokamax.api.MoshiProvider
import com.wellevex.pokamax.data.GalleryId
import com.wellevex.pokamax.data.GalleryImageId
import com.wellevex.pokamax.data.PaginationHeaderDto
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import result.AuthResult
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GalleryRepoTest {

    private val backend = Backend()

    @After
    fun close() = backend.close()

    @Test
    fun aGalleryPageIsStoredAndItsImageSaved() = runBlocking {
        // Each test logs in on its own, since this class has no @Before.
        backend.profileRepo.loginAsGuest()
        val api = backend.galleryRepo.galleryApi
        val galleryId = GalleryId(api.fetchGalleries(null).body()!!.first().id)

        val response = api.fetchGalleryImages(galleryId.id, 1)
        // The X-Pagination header is JSON, parsed with the app's Moshi into its pagination model.
        val pagination = MoshiProvider.moshi().adapter(PaginationHeaderDto::class.java)
            .fromJson(response.headers()["X-Pagination"]!!)!!
        // Each image records page 1, the next page named by the server and its position in the
        // page.
        val page = response.body()!!.mapIndexed { position, dto ->
            GalleryImage(GalleryImageId(dto.id), dto.thumb_url, 1, pagination.next_page, position, galleryId)
        }
        // Stores page 1 of this gallery and drops files it no longer needs.
        backend.galleryRepo.upsertAndDeleteOutdatedFiles(page, 1, galleryId)

        // A next page of 2 means the gallery has more than one page.
        assertEquals(2, pagination.next_page)
        assertEquals(page.map { it.id.id }, backend.db.getGalleryImageDao().getPageInGallery(1, galleryId).map { it.id.id })
        // Downloading writes the image to a file whose path the result returns.
        val saved = backend.galleryRepo.downloadAndSaveImage(page.first().id)
        assertTrue(File((saved as AuthResult.Success).value.path!!).length() > 0)
    }

    @OptIn(ExperimentalPagingApi::class)
    @Test
    fun theMediatorsPageOnUntilTheServerNamesNoNextPage() = runBlocking {
        backend.profileRepo.loginAsGuest()
        val images = GalleryImageRemoteMediator(GalleryId(1), backend.galleryRepo)
        val imageState = PagingState<Int, GalleryImage>(emptyList(), null, PagingConfig(10), 0)
        // 24 images in pages of 10: the third page is the last, and an append after it loads nothing
        val ends = listOf(LoadType.REFRESH, LoadType.APPEND, LoadType.APPEND, LoadType.APPEND, LoadType.PREPEND)
            .map { (images.load(it, imageState) as MediatorResult.Success).endOfPaginationReached }
        // Refresh loads page 1, the first append page 2, the second append page 3, which is the
        // last; the third append and the prepend report the end.
        assertEquals(listOf(false, false, true, true, true), ends)
        // The third page holds 24 − 20 = 4 images.
        assertEquals(4, backend.db.getGalleryImageDao().getPageInGallery(3, GalleryId(1)).size)

        val galleries = GalleryRemoteMediator(backend.db.getGalleryIdKeyedQuery(), backend.galleryRepo.galleryApi)
        val galleryState = PagingState<Int, app.model.GalleryItem.Gallery>(emptyList(), null, PagingConfig(10), 0)
        // The gallery list ends after its first refresh page.
        assertTrue((galleries.load(LoadType.REFRESH, galleryState) as MediatorResult.Success).endOfPaginationReached)
    }
}
