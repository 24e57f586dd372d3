/*
 * Two view helpers: loading a font file with a default fallback, and disabling a view while a
 * suspend action runs.
 */
@file:JvmName("ViewKt")

package app.forms

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback

fun TextView.setFontFromPath(path: String?) {
    // A null path throws at !!, so it falls back like an unreadable file.
    runCatching { Typeface.createFromFile(path!!) }
        .onSuccess { typeface = it }
        .onFailure { typeface = Typeface.DEFAULT }
}

suspend fun View.disableDuringAction(callback: OnBackPressedCallback? = null, action: suspend () -> Unit) {
    isEnabled = false
    // The callback is on only during the action; finally resets both even on exception or
    // cancellation.
    callback?.run { isEnabled = true }
    try {
        action()
    } finally {
        callback?.run { isEnabled = false }
        isEnabled = true
    }
}
