/*
 * Reads and writes single typed values in SharedPreferences, choosing the getter or putter by
 * PreferenceType; T must match that type because every value is cast unchecked.
 */
package app.storage

import android.content.SharedPreferences
import app.settings.PreferenceType

/** The app's own settings, kept in [SharedPreferences]. */
class PreferenceStore(private val preferences: SharedPreferences) {

    @Suppress("UNCHECKED_CAST")
    fun <T> read(key: String, type: PreferenceType, defaultValue: T): T = when (type) {
        // A default or value of the wrong kind throws ClassCastException, for example a Boolean
        // default passed with STRING.
        PreferenceType.STRING -> preferences.getString(key, defaultValue as String)
        PreferenceType.BOOLEAN -> preferences.getBoolean(key, defaultValue as Boolean)
    } as T

    fun <T> write(key: String, type: PreferenceType, value: T) {
        // The outer apply() commits the edit asynchronously; the write happens after this method
        // returns.
        preferences.edit().apply {
            when (type) {
                PreferenceType.STRING -> putString(key, value as String)
                PreferenceType.BOOLEAN -> putBoolean(key, value as Boolean)
            }
        }.apply()
    }

    /** Writes pending changes to disk now. */
    fun flush() {
        preferences.edit().commit()
    }
}
