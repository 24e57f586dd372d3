package com.wellevex.pokamax.repo

import app.model.GalleryItem.GalleryImage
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
        backend.profileRepo.loginAsGuest()
        val api = backend.galleryRepo.galleryApi
        val galleryId = GalleryId(api.fetchGalleries(null).body()!!.first().id)

        val response = api.fetchGalleryImages(galleryId.id, 1)
        val pagination = MoshiProvider.moshi().adapter(PaginationHeaderDto::class.java)
            .fromJson(response.headers()["X-Pagination"]!!)!!
        val page = response.body()!!.mapIndexed { position, dto ->
            GalleryImage(GalleryImageId(dto.id), dto.thumb_url, 1, pagination.next_page, position, galleryId)
        }
        backend.galleryRepo.upsertAndDeleteOutdatedFiles(page, 1, galleryId)

        assertEquals(2, pagination.next_page)
        assertEquals(page.map { it.id.id }, backend.db.getGalleryImageDao().getPageInGallery(1, galleryId).map { it.id.id })
        val saved = backend.galleryRepo.downloadAndSaveImage(page.first().id)
        assertTrue(File((saved as AuthResult.Success).value.path!!).length() > 0)
    }
}
