package app.repo

import android.content.Context
import app.api.FontApi
import app.api.apiResults
import app.prefs.Preference
import app.settings.DefaultValue
import app.settings.PreferenceType
import app.storage.PreferenceStore
import com.wellevex.pokamax.R
import kotlinx.coroutines.flow.Flow
import result.AuthResult

/**
 * The app's own settings (language, whether the login hint was dismissed) and the support message.
 */
class SettingsRepository(
    private val preferences: PreferenceStore,
    private val utilsApi: FontApi,
    context: Context,
) {
    /**
     * The language code the stored data was loaded in. Until one is stored it is the app's current language
     * (R.string.language_code): a fresh start has no data of another language.
     */
    val language = Preference(
        preferences, "LANGUAGE", PreferenceType.STRING, DefaultValue(context.getString(R.string.language_code))
    )

    /**
     * Another name for the same Preference, not a second setting.
     */
    val languageSetting get() = language

    val hintDismissed = Preference(preferences, "LOGIN_HINT_DISMISSED", PreferenceType.BOOLEAN, DefaultValue(false))

    /**
     * Emits hintDismissed's values: true once the login hint was dismissed.
     */
    val loggedInFlow: Flow<Boolean> = hintDismissed.flow

    /**
     * Blocks until pending setting writes are on disk; for a point where the process may end.
     */
    fun flush() = preferences.flush()

    suspend fun send(message: String): AuthResult<Throwable, Unit> = apiResults {
        utilsApi.sendSupportMessage(message)
    }
}
