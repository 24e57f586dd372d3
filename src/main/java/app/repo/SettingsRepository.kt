package app.repo

import app.api.FontApi
import app.api.apiResults
import app.prefs.Preference
import app.settings.DefaultValue
import app.settings.PreferenceType
import app.storage.PreferenceStore
import kotlinx.coroutines.flow.Flow
import result.AuthResult

/**
 * The app's own settings (language, whether the login hint was dismissed) and the support message.
 */
class SettingsRepository(
    private val preferences: PreferenceStore,
    private val utilsApi: FontApi,
) {
    /** The language code the stored data was loaded in. */
    val language = Preference(preferences, "LANGUAGE", PreferenceType.STRING, DefaultValue(""))

    val languageSetting get() = language

    val hintDismissed = Preference(preferences, "LOGIN_HINT_DISMISSED", PreferenceType.BOOLEAN, DefaultValue(false))

    val loggedInFlow: Flow<Boolean> = hintDismissed.flow

    fun flush() = preferences.flush()

    suspend fun send(message: String): AuthResult<Throwable, Unit> = apiResults {
        utilsApi.sendSupportMessage(message)
    }
}
