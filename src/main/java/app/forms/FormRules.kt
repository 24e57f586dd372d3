package app.forms

import android.util.Patterns
import androidx.annotation.StringRes
import com.wellevex.pokamax.R

/** Adds a rule: the text is valid when [rule] holds, else [message] is shown. */
fun TextInputValidator.addRule(@StringRes message: Int, rule: (String?) -> Boolean) {
    rules.add(ValidationRule(message, rule))
}

/** The text must not be blank. */
fun TextInputValidator.required() = addRule(R.string.error_required) { !it.isNullOrBlank() }

/** The text must be an e-mail address. */
fun TextInputValidator.requireEmail() {
    // required() is added first, so its rule comes before the e-mail rule in rules.
    required()
    // Surrounding spaces are trimmed before matching; a null text becomes empty and fails the
    // pattern.
    addRule(R.string.error_invalid_email) { Patterns.EMAIL_ADDRESS.matcher(it.orEmpty().trim()).matches() }
}
