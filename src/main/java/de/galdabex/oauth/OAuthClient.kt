/*
 * Requests OAuth tokens from tokenUrl through Retrofit, turns each response into a TokenResult,
 * and keeps the resulting OAuth in tokenStore. refreshAuth builds refresh-token parameters from
 * the stored auth and sends them through authenticate. On success, setAuth writes the token to the
 * store and tells the listeners. On a parsed auth error, onAuthError clears the store and tells
 * the listeners. Builder wires an Authenticator and an AuthInterceptor into a new OkHttpClient,
 * then builds Retrofit on that client, so applyToOkHttp must be called before applyToRetrofit.
 */
package de.galdabex.oauth

import okhttp3.OkHttpClient
import de.galdabex.oauth.api.OAuthErrorResponseJsonAdapter
import de.galdabex.oauth.objects.OAuth
import de.galdabex.oauth.objects.OAuthError
import de.galdabex.oauth.objects.toOAuth
import de.galdabex.oauth.objects.toOAuthError
import de.galdabex.oauth.objects.updateWithResponse
import com.squareup.moshi.Moshi
import retrofit2.Retrofit
import java.time.OffsetDateTime
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

class OAuthClient(
        val retrofit: Retrofit,
        val tokenUrl: String,
        val clientId: String,
        val clientSecret: String,
        @JvmField val tokenStore: TokenStore,
        val timeUnit: TimeUnit
) {

    /**
     * Always empty as declared, so passwordGrantParams joins it to a blank string and sends no
     * scope.
     */
    val scopes: List<String> = listOf()
    /**
     * Used only to parse 400/401 error bodies in authenticate.
     */
    private val moshi = Moshi.Builder().add(OffsetDateTime::class.java, OffsetDateTimeAdapter()).build()

    @JvmField val authorizationHeader: String = "Authorization"

    /** How often should it try to refresh after an 401? */
    @JvmField val retryLimit = 1

    /**
     * Both setAuth and onAuthError iterate this list to send their callbacks.
     */
    internal val listeners: ArrayList<OAuthListener> = arrayListOf()

    class Builder {
        var okHttpClient: OkHttpClient? = null
        var retrofit: Retrofit? = null

        var tokenUrl: String? = null
        var clientId: String? = null
        var clientSecret: String? = null
        var tokenStore: TokenStore? = null

        // created by applyToOkHttp
        var interceptor: AuthInterceptor? = null
            private set
        var authenticator: Authenticator? = null
            private set

        fun applyToOkHttp(block: OkHttpClient.Builder.() -> Unit) {
            // The check keeps the builder to one client, one authenticator and one interceptor.
            require(okHttpClient == null) { "Can only call applyToOkHttp once" }

            authenticator = Authenticator()
            interceptor = AuthInterceptor()

            // The authenticator and interceptor are installed before the caller's block runs, so
            // interceptors the block adds come after AuthInterceptor.
            okHttpClient = OkHttpClient()
                    .newBuilder().apply {
                        authenticator(this@Builder.authenticator!!)
                        addInterceptor(this@Builder.interceptor!!)
                    }
                    .apply(block)
                    .build()
        }

        fun applyToRetrofit(block: Retrofit.Builder.() -> Unit) {
            val client = okHttpClient ?: throw IllegalArgumentException("Must call applyToOkHttp first!")
            require(retrofit == null) { "Can only call applyToRetrofit once" }
            // client is set after the block, so any client the block sets is replaced by the
            // OAuth-wired one.
            retrofit = Retrofit.Builder()
                    .apply(block)
                    .client(client)
                    .build()
        }
    }

    interface OAuthListener {
        fun onError(error: OAuthError)
        fun onRefreshed(auth: OAuth)
        fun onAuthenticated(auth: OAuth)
    }

    interface TokenStore {
        fun setAuth(auth: OAuth?)
        fun get(): OAuth?
    }

    suspend fun authenticate(params: Map<String, String>): TokenResult {
        return try {
            val response = retrofit.create(OAuthTokenApi::class.java).requestToken(tokenUrl, params)
            val responseBody = response.body()
            val rawResponse = response.raw()

            // Success needs both a 2xx status and a parsed body; a 2xx response with no body falls
            // through to HttpError.
            if (rawResponse.isSuccessful && responseBody != null) {
                // An existing token is updated from the response instead of replaced, which keeps
                // any fields the response leaves out.
                val auth = tokenStore.get()
                val newAuth =
                        if (auth == null) {
                            responseBody.toOAuth(timeUnit)
                        } else {
                            auth.updateWithResponse(responseBody, timeUnit)
                        }

                setAuth(newAuth)
                TokenResult.Success(newAuth)
            } else if (rawResponse.code == 400 || rawResponse.code == 401) {
                val errorBody = response.errorBody()?.string() ?: ""
                val error = OAuthErrorResponseJsonAdapter(moshi).fromJson(errorBody)?.toOAuthError()

                if (error != null) {
                    onAuthError(error)
                    TokenResult.AuthError(rawResponse.code, error)
                } else {
                    TokenResult.HttpError(rawResponse.code)
                }
            } else {
                TokenResult.HttpError(rawResponse.code)
            }
        } catch (e: Exception) {
            // Rethrown so coroutine cancellation propagates instead of becoming an ExceptionError.
            if (e is CancellationException) throw e
            TokenResult.ExceptionError(e)
        }
    }

    /**
     * Without a stored token nothing is cleared and no listener is called.
     */
    private fun onAuthError(error: OAuthError) {
        if (tokenStore.get() != null) {
            tokenStore.setAuth(null)
            listeners.forEach { it.onError(error) }
        }
    }

    /**
     * For example, {"a" to "1", "b" to null} becomes {"a" to "1"}.
     */
    fun withoutNullValues(map: Map<String, String?>) =
            map.mapNotNull { (key, value) ->
                if (value == null) null else key to value
            }.toMap()

    fun passwordGrantParams(): Map<String, String?> {
        val scope = scopes.joinToString(" ")

        return mapOf(
                "grant_type" to "password",
                "client_secret" to clientSecret,
                "client_id" to clientId,
                "scope" to if (scope.isBlank()) null else scope
        )
    }

    suspend fun refreshAuth(): TokenResult {
        // An empty store gives an ExceptionError result instead of a thrown exception.
        val existingAuth = tokenStore.get() ?: return TokenResult.ExceptionError(IllegalStateException("Can not refresh auth token without a refresh token"))

        // Null values are removed before sending, so a null refresh token is sent as no parameter
        // at all.
        return authenticate(withoutNullValues(mapOf(
                "grant_type" to "refresh_token",
                "client_secret" to clientSecret,
                "client_id" to clientId,
                "refresh_token" to existingAuth.refreshToken
        )))
    }

    private fun setAuth(auth: OAuth) {
        // Read before the write so the first token fires onAuthenticated and later ones fire
        // onRefreshed.
        val isNew = tokenStore.get() == null
        tokenStore.setAuth(auth)
        listeners.forEach {
            if (isNew) {
                it.onAuthenticated(auth)
            } else {
                it.onRefreshed(auth)
            }
        }
    }
}
