/*
 * Keeps one setting in a StateFlow that is seeded once from PreferenceStore; every write through
 * value, set or emit goes to the store first and then to the flow.
 */
package app.prefs

import app.settings.DefaultValue
import app.settings.PreferenceType
import app.storage.PreferenceStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** One stored setting; [flow] follows its value. */
class Preference<T>(
    private val store: PreferenceStore,
    private val key: String,
    private val type: PreferenceType,
    defaultValue: DefaultValue<T>,
) {
    /**
     * Read only here, so a later change made to the store without going through this object never
     * reaches the flow.
     */
    private val state = MutableStateFlow(store.read(key, type, defaultValue.value))

    val flow: StateFlow<T> = state

    var value: T
        get() = state.value
        set(value) {
            // Stored before the flow is updated, so collectors never see a value that was not
            // handed to the store.
            store.write(key, type, value)
            state.value = value
        }

    fun get(): T = value

    fun set(value: T) {
        this.value = value
    }

    fun emit(value: T) {
        this.value = value
    }
}
