/*
 * Two flows as a guest. A code is redeemed, which raises the profile's credits to 5, and a second
 * redeem of the same code is refused. An access token stored in the legacy preferences format is
 * moved into the OAuth client's token store, and the legacy entry is removed.
 */
package com.wellevex.pokamax.repo

import android.preference.PreferenceManager
import app.api.ApiError
import app.repo.MigrationRepo
import com.wellevex.pokamax.api.MoshiProvider
import com.wellevex.pokamax.migration.LegacyAccessToken
import com.wellevex.pokamax.migration.LegacyAccessTokenJsonAdapter
import de.galdabex.oauth.TokenResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.AuthResult

@RunWith(RobolectricTestRunner::class)
class PaymentMigrationRepoTest {

    private val backend = Backend()

    @After
    fun close() = backend.close()

    @Test
    fun codeIsRedeemedOnceOnly() = runBlocking {
        backend.profileRepo.loginAsGuest()

        assertEquals(AuthResult.Success(Unit), backend.paymentRepo.redeemCode("WELCOME5"))
        // One redeem leaves the guest with 5 credits.
        assertEquals(5, (backend.profileRepo.fetchSelf() as AuthResult.Success).value.credits)

        val again = backend.paymentRepo.redeemCode("WELCOME5")
        // The second attempt fails with status 422.
        assertEquals(422, ((again as AuthResult.Failure).error as ApiError).code)
    }

    @Test
    @Suppress("DEPRECATION")
    fun legacyTokenIsMigratedIntoTheTokenStore() = runBlocking {
        val auth = (backend.profileRepo.loginAsGuest() as TokenResult.Success).auth
        // Clearing the store leaves the legacy entry as the only source of the token.
        backend.oAuthClient.tokenStore.setAuth(null)
        // Expires one hour from now in milliseconds, with a lifetime of 3600 seconds.
        val legacy = LegacyAccessToken(auth.accessToken, auth.refreshToken, "bearer", System.currentTimeMillis() + 3_600_000, 3600)
        val preferences = PreferenceManager.getDefaultSharedPreferences(backend.context)
        // Stored as JSON under the legacy key in the default shared preferences.
        preferences.edit().putString(MigrationRepo.LEGACY_TOKEN_KEY, LegacyAccessTokenJsonAdapter(MoshiProvider.moshi()).toJson(legacy)).apply()

        backend.migrationRepo.migrateAll()

        // The migrated token must equal the guest's access token.
        assertEquals(auth.accessToken, backend.oAuthClient.tokenStore.get()!!.accessToken)
        // The legacy entry must be removed.
        assertFalse(preferences.contains(MigrationRepo.LEGACY_TOKEN_KEY))
        // Fetching the profile with the migrated token must still work as a guest.
        assertEquals("guest", (backend.profileRepo.fetchSelf() as AuthResult.Success).value.mode)
    }
}
