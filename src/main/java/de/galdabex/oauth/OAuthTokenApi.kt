/*
 * Declares a Retrofit endpoint that POSTs the given map as form-encoded fields to a URL supplied
 * per call, and returns the raw Response, whose body is parsed as OAuthSuccessResponse.
 */
package de.galdabex.oauth

import de.galdabex.oauth.api.OAuthSuccessResponse

import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

internal interface OAuthTokenApi {
    @POST
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @FormUrlEncoded
    suspend fun requestToken(
        @Url url: String,
        @FieldMap options: Map<String, String>,
    ): Response<OAuthSuccessResponse>
}
