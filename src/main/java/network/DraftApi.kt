package network

import com.wellevex.pokamax.api.dtos.DraftResponseDto
import com.wellevex.pokamax.api.dtos.DraftUploadDto
import de.galdabex.oauth.RequiredAuth
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * authAnnotation reads RequiredAuth on each request through Retrofit's Invocation tag.
 */
interface DraftApi {

    /** Uploads a draft; the server makes an order of it and answers with its payment URL. */
    @RequiredAuth
    @POST("apis/app/v1/drafts")
    suspend fun createDraft(@Body draft: DraftUploadDto): Response<DraftResponseDto>
}
