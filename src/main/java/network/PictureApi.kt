package network

import com.wellevex.pokamax.api.dtos.PictureUploadDto
import okhttp3.RequestBody
import de.galdabex.oauth.RequiredAuth
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The upload's media type comes from the caller's RequestBody.
 */
interface PictureApi {

    /** Uploads a rendered front image; [image] is PNG bytes (`image/png`). */
    @RequiredAuth
    @POST("apis/app/v1/pictures")
    suspend fun uploadPicture(@Body image: RequestBody): Response<PictureUploadDto>
}
