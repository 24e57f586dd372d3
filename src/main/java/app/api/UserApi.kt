/*
 * Retrofit endpoints for the logged-in customer: reading its own record, registering with e-mail
 * and password, and asking for a password reset mail. Each call is marked RequiredAuth and returns
 * the raw Response, so the HTTP status stays visible to the caller.
 */
package app.api

import com.wellevex.pokamax.api.dtos.CustomerWrapperDto
import de.galdabex.oauth.RequiredAuth
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The logged-in customer (a guest account until registered).
 */
interface UserApi {

    /**
     * Returns the raw Response so a caller can tell a failed status apart from the wrapped
     * customer body.
     */
    @RequiredAuth
    @GET("apis/app/v1/customers/self")
    suspend fun fetchSelfRaw(): Response<CustomerWrapperDto>

    /**
     * Sends e-mail and password form-encoded; the answer wraps the customer the same way as
     * fetchSelfRaw.
     */
    @RequiredAuth
    @FormUrlEncoded
    @POST("apis/app/v1/customers")
    suspend fun fetchRegister(@Field("email") email: String, @Field("password") password: String): Response<CustomerWrapperDto>

    /** 204 when the reset mail is sent. */
    @RequiredAuth
    @FormUrlEncoded
    @POST("apis/app/v1/customers/password_reset")
    suspend fun sendPasswordReset(@Field("email") email: String): Response<Unit>
}
