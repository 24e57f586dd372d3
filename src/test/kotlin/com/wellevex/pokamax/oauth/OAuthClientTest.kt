/*
 * Tests the OAuth client as appOAuthClient builds it, with Retrofit calls against a PokamaxServer
 * started per test on the client id and secret from the app's ApiConfig. Each test logs in through
 * the client's authenticate with guest or password grant parameters, or seeds the token store
 * directly. It then calls one authorized endpoint through the client's Retrofit. Finally it checks
 * the stored token, the response and, where collected, the results sent by sendOAuthResults.
 */
package com.wellevex.pokamax.oauth

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.api.ApiError
import app.di.ApiConfig
import app.forms.toAuthResult
import com.wellevex.pokamax.api.dtos.CustomerWrapperDto
import com.wellevex.pokamax.repo.appOAuthClient
import com.wellevex.pokamax.stub.PokamaxServer
import de.galdabex.oauth.OAuthClient
import de.galdabex.oauth.RequiredAuth
import de.galdabex.oauth.SharedPrefsTokenStorage
import de.galdabex.oauth.TokenResult
import de.galdabex.oauth.objects.OAuth
import de.galdabex.oauth.objects.OAuthError
import de.galdabex.oauth.sendOAuthResults
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.AuthResult
import retrofit2.Response
import retrofit2.http.GET
import java.time.OffsetDateTime

/** The OAuth client, OkHttp and Retrofit as the app wires them, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class OAuthClientTest {

    /** A call that needs the stored token, as the app's API interfaces declare them. */
    interface SelfApi {
        @RequiredAuth
        @GET("apis/app/v1/customers/self")
        suspend fun self(): Response<CustomerWrapperDto>
    }

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val config = ApiConfig.INSTANCE.urlConfig
    /**
     * JUnit creates a new instance for every test, so each test gets its own started server, which
     * stop() shuts down.
     */
    private val server = PokamaxServer(config.second, config.third).start()
    private lateinit var client: OAuthClient

    @Before
    fun wire() {
        // The base URL is pointed at this server before appOAuthClient builds the client.
        ApiConfig.setBaseUrl(server.baseUrl)
        client = appOAuthClient(context)
    }

    @After
    fun stop() = server.stop()

    /** The guest login of app/repo/ProfileRepo.kt. */
    private suspend fun loginAsGuest(deviceId: String = "device-1") = client.authenticate(
        mapOf(
            "assertion_type" to "com.pokamax:params:oauth:grant-type:device-id",
            "assertion" to "android|$deviceId|guest-secret",
            "grant_type" to "assertion",
            "client_secret" to config.third,
            "client_id" to config.second,
        )
    )

    /** The password login of VmLogin. */
    private suspend fun login(email: String, password: String) = client.authenticate(
        client.withoutNullValues(client.passwordGrantParams() + mapOf("username" to email, "password" to password))
    )

    private suspend fun self() = client.retrofit.create(SelfApi::class.java).self()

    @Test
    fun guestLoginStoresATokenThatTheServerAccepts() = runBlocking {
        val result = loginAsGuest()
        assertTrue(result is TokenResult.Success)
        // The successful login's token is exactly what the store holds afterwards.
        assertEquals((result as TokenResult.Success).auth, client.tokenStore.get())

        val profile = self()
        assertEquals(200, profile.code())
        assertEquals("guest", profile.body()!!.customer.mode)
    }

    @Test
    fun passwordLoginReplacesTheGuestToken() = runBlocking {
        server.addCustomer("ann@example.org", "secret-1")
        val guest = (loginAsGuest() as TokenResult.Success).auth

        val result = login("ann@example.org", "secret-1")
        assertTrue(result is TokenResult.Success)
        // The password login's access token replaces the guest one in the store. The server then
        // answers self with the customer's email.
        assertNotEquals(guest.accessToken, client.tokenStore.get()!!.accessToken)
        assertEquals("ann@example.org", self().body()!!.customer.email)
    }

    @Test
    fun wrongPasswordIsRefusedAndEndsTheStoredLogin() = runBlocking {
        server.addCustomer("ann@example.org", "secret-1")
        loginAsGuest()
        val results = mutableListOf<AuthResult<OAuthError, OAuth>>()
        // Dispatchers.Unconfined starts the collector immediately inside launch, so it is
        // subscribed before the login. On runBlocking's single thread it would otherwise start
        // only once the body suspends.
        val collector = launch(Dispatchers.Unconfined) { callbackFlow { sendOAuthResults(client) }.toList(results) }

        val result = login("ann@example.org", "wrong")
        assertEquals(OAuthError.Reason.InvalidGrant, (result as TokenResult.AuthError).error.reason)
        // toAuthResult turns the token error into an ApiError failure carrying HTTP status 400.
        assertEquals(400, ((result.toAuthResult() as AuthResult.Failure).error as ApiError).code)
        assertNull(client.tokenStore.get())
        // The refused login clears the stored token and is reported to the collector exactly once.
        assertEquals(OAuthError.Reason.InvalidGrant, (results.single() as AuthResult.Failure).error.reason)
        // Cancelled so that runBlocking, which waits for its children, can return.
        collector.cancel()
    }

    @Test
    fun expiredTokenIsRefreshedOnA401AndTheCallRetried() = runBlocking {
        val first = (loginAsGuest() as TokenResult.Success).auth
        val results = mutableListOf<AuthResult<OAuthError, OAuth>>()
        val collector = launch(Dispatchers.Unconfined) { callbackFlow { sendOAuthResults(client) }.toList(results) }
        // Makes the server reject the current access token, so the next call gets a 401.
        server.expireAccessTokens()

        val profile = self()
        assertEquals(200, profile.code())
        val refreshed = client.tokenStore.get()!!
        assertNotEquals(first.accessToken, refreshed.accessToken)
        // Only the access token changes; the refresh token is kept. The collector sees exactly one
        // success, carrying the new token.
        assertEquals(first.refreshToken, refreshed.refreshToken)
        assertEquals(listOf(AuthResult.Success(refreshed)), results)
        collector.cancel()
    }

    @Test
    fun refusedRefreshDropsTheTokenAndGivesUpAfterOneRetry() = runBlocking {
        // A token the server does not know, so both the call and the refresh are refused.
        client.tokenStore.setAuth(OAuth(OAuth.TokenType.Bearer, "unknown", "unknown", OffsetDateTime.now()))

        val profile = self()
        assertEquals(401, profile.code())
        // priorResponse links the final response to the one before the retry. Two responses in the
        // chain mean exactly one retry.
        assertEquals(2, generateSequence(profile.raw()) { it.priorResponse }.count())
        assertNull(client.tokenStore.get())
    }

    @Test
    fun requiredTokenMissingIsAnsweredWithoutCallingTheServer() = runBlocking {
        client.tokenStore.setAuth(null)

        val profile = self()
        assertEquals(400, profile.code())
        // With no token stored, the call is answered with status 400 and this message.
        assertEquals("Authentication Required", profile.message())
    }

    @Test
    fun storedTokenIsReadBackByANewStorage() = runBlocking {
        val auth = (loginAsGuest() as TokenResult.Success).auth
        assertEquals(auth, SharedPrefsTokenStorage(context).get())

        // Mode 0 is MODE_PRIVATE. An empty JSON object under the credentials key cannot be read as
        // a token, and after that read the key is gone.
        context.getSharedPreferences(context.packageName, 0).edit().putString("OAUTH_CREDENTIALS", "{}").apply()
        assertNull(SharedPrefsTokenStorage(context).get())
        assertNull(context.getSharedPreferences(context.packageName, 0).getString("OAUTH_CREDENTIALS", null))
    }
}
