package app.settings

/** How a [app.prefs.Preference] is stored. */
enum class PreferenceType {
    /**
     * PreferenceStore casts stored values by this type, so a value of another type throws
     * ClassCastException.
     */
    STRING,
    BOOLEAN,
}
