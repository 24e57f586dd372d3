package app.repo

import android.content.Context
import android.preference.PreferenceManager
import com.wellevex.pokamax.api.MoshiProvider
import com.wellevex.pokamax.migration.LegacyAccessToken
import com.wellevex.pokamax.migration.LegacyAccessTokenJsonAdapter
import de.galdabex.oauth.OAuthClient
import de.galdabex.oauth.objects.OAuth
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId

/**
 * Carries what the old app left on the device over to this one, once, at the app's start.
 */
class MigrationRepo(
    private val oAuthClient: OAuthClient,
    private val context: Context,
    private val profileRepo: ProfileRepo,
) {
    suspend fun migrateAll() {
        migrateAccessToken()
    }

    /**
     * The old app kept its login as [LegacyAccessToken] JSON under [LEGACY_TOKEN_KEY] in the default
     * SharedPreferences (where all its settings were). It becomes the OAuth client's stored token, so the user
     * stays logged in (with the profile stored, as a login stores it), unless this app already has a token of its
     * own; the old entry is removed either way.
     */
    @Suppress("DEPRECATION")
    private suspend fun migrateAccessToken() {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        // No legacy entry means there is nothing to carry over, or it was already done, since the
        // entry is removed below.
        val json = preferences.getString(LEGACY_TOKEN_KEY, null) ?: return
        // Throws if the JSON reads as null; the removal below is then not reached and the entry
        // stays.
        val legacyToken = LegacyAccessTokenJsonAdapter(MoshiProvider.moshi()).fromJson(json)!!
        // This app's own token wins; the legacy one is then dropped without being used.
        if (oAuthClient.tokenStore.get() == null) {
            oAuthClient.tokenStore.setAuth(legacyToken.toOAuth())
            // Needs the token stored just above, so the profile is fetched with the migrated
            // login.
            profileRepo.fetchSelf()
        }
        preferences.edit().remove(LEGACY_TOKEN_KEY).apply()
    }

    /**
     * expiresAt is in epoch milliseconds; the device's zone changes only the offset shown, not the
     * instant.
     */
    private fun LegacyAccessToken.toOAuth() = OAuth(
        tokenType = OAuth.TokenType.Bearer,
        accessToken = accessToken,
        refreshToken = refreshToken,
        expiryDate = OffsetDateTime.ofInstant(Instant.ofEpochMilli(expiresAt), ZoneId.systemDefault()),
    )

    companion object {
        const val LEGACY_TOKEN_KEY = "ACCESS_TOKEN"
    }
}
