package app.forms

import android.content.Context
import androidx.annotation.StringRes

/** A rule of a [TextInputValidator]: [validate] tells whether a text passes; the error shown when it does not is [messageRes]. */
class ValidationRule(@StringRes val messageRes: Int, val validate: (String?) -> Boolean) {
    /**
     * Resolved on each call, so the text follows the given context's current language.
     */
    fun message(context: Context): String = context.getString(messageRes)
}
