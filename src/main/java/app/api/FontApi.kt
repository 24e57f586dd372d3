package app.api

import com.wellevex.pokamax.api.dtos.FontDto
import com.wellevex.pokamax.api.dtos.PaperDto
import okhttp3.ResponseBody
import de.galdabex.oauth.RequiredAuth
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * The server's utility routes ("utilsApi"): fonts and their files, papers, gift codes, support messages.
 */
interface FontApi {

    /**
     * Takes no page, unlike the gallery and order lists.
     */
    @RequiredAuth
    @GET("apis/app/v1/fonts")
    suspend fun getFonts(): Response<List<FontDto>>

    /** A font file; [url] is the absolute `download_url` of a [FontDto]. */
    @RequiredAuth
    @Streaming
    @GET
    suspend fun downloadFile(@Url url: String): Response<ResponseBody>

    /**
     * Also takes no page parameter.
     */
    @RequiredAuth
    @GET("apis/app/v1/papers")
    suspend fun fetchPapers(): Response<List<PaperDto>>

    /** 200 with the customer (credits added); 422 for an unknown or already redeemed code. */
    @RequiredAuth
    @POST("apis/app/v1/codes/{code}/redeem")
    suspend fun redeemCode(@Path("code") code: String): Response<Unit>

    /** 204 when the message is taken. */
    @RequiredAuth
    @FormUrlEncoded
    @POST("apis/app/v1/support_messages")
    suspend fun sendSupportMessage(@Field("message") message: String): Response<Unit>
}
