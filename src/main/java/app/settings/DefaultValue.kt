package app.settings

/** The value of a [app.prefs.Preference] that was never set. */
data class DefaultValue<T>(val value: T)
