/*
 * Fetches and registers the user profile, copying the returned customer into a local DAO, and
 * performs OAuth logins by assertion. Guest login builds its assertion from the device id plus a
 * per-install secret kept in a preference store. It then goes through the same assertion path as
 * other logins.
 */
package app.repo

import android.content.Context
import app.api.UserApi
import app.api.apiResults
import app.core.DeviceInfo
import app.dao.ProfileIdKeyedQuery
import app.device.getDeviceId
import app.di.ApiConfig
import app.mapper.toLocal
import app.model.Profile
import app.prefs.Preference
import app.settings.DefaultValue
import app.settings.PreferenceType
import app.storage.PreferenceStore
import result.AuthResult
import com.wellevex.pokamax.api.dtos.ProfileDto
import de.galdabex.oauth.OAuthClient
import de.galdabex.oauth.TokenResult
import kotlinx.coroutines.flow.Flow
import java.util.UUID

class ProfileRepo(
    private val userApi: UserApi,
    val oAuthClient: OAuthClient,
    val profileDao: ProfileIdKeyedQuery,
    private val context: Context,
    val deviceInfo: DeviceInfo,
    guestSecretStore: PreferenceStore
) {
    /**
     * Empty by default; loginAsGuest treats an empty value as a secret not yet created.
     */
    private val guestSecret = Preference(
        guestSecretStore,
        "GUEST_SECRET",
        PreferenceType.STRING,
        defaultValue = DefaultValue("")
    )

    suspend fun fetchSelf(): AuthResult<Throwable, ProfileDto> = apiResults {
        userApi.fetchSelfRaw()
    }.map {
        it.customer
    }.alsoSuccess {
        // Stores the mapped customer locally, while the returned result still carries the DTO.
        profileDao.upsert(it.toLocal())
    }

    fun observeProfile(): Flow<Profile?> = profileDao.observeFirst()

    suspend fun register(email: String, name: String) = apiResults {
        userApi.fetchRegister(email, name)
    }.alsoSuccess {
        profileDao.upsert(it.customer.toLocal())
    }

    suspend fun loginWithAssertion(assertion: String, assertionType: String): TokenResult {
        val body = mapOf(
            "assertion_type" to assertionType,
            "assertion" to assertion,
            "grant_type" to "assertion",
            "client_secret" to ApiConfig.INSTANCE.urlConfig.third,
            "client_id" to ApiConfig.INSTANCE.urlConfig.second,
        )

        return oAuthClient.authenticate(body)
    }

    suspend fun loginAsGuest(): TokenResult {
        val deviceId = getDeviceId(context)
        // A random guest secret is created once and stored for later logins
        val secret = guestSecret.value
            .ifEmpty {
                // Saving the new secret right away means repeated guest logins on this install
                // send the same secret.
                UUID.randomUUID().toString().also {
                    guestSecret.value = it
                }
            }

        return loginWithAssertion(
            assertion = "android|$deviceId|$secret",
            assertionType = "com.pokamax:params:oauth:grant-type:device-id"
        )
    }
}
