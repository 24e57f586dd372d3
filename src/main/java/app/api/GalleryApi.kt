package app.api

import com.wellevex.pokamax.api.dtos.GalleryDto
import com.wellevex.pokamax.api.dtos.GalleryImageDto
import de.galdabex.oauth.RequiredAuth
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Template galleries and their images. Pages are 1-based; a null page asks for the first. The answer's
 * `X-Pagination` header holds a `PaginationHeaderDto` as JSON.
 */
interface GalleryApi {

    /**
     * The page to load next comes from the X-Pagination header, not from the body.
     */
    @RequiredAuth
    @GET("apis/app/v1/galleries")
    suspend fun fetchGalleries(@Query("page") page: Int?): Response<List<GalleryDto>>

    /**
     * Pages count within the one gallery given by galleryId.
     */
    @RequiredAuth
    @GET("apis/app/v1/galleries/{id}/images")
    suspend fun fetchGalleryImages(@Path("id") galleryId: Int, @Query("page") page: Int?): Response<List<GalleryImageDto>>
}
