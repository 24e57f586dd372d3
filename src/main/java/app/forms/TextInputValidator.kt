/*
 * Mirrors an EditText's text into a state flow, checks each value against an ordered list of
 * rules, and shows the first failing rule's message on the TextInputLayout. attachTo installs a
 * TextWatcher that writes every edit into text and clears untouched; ValidatorFlow maps each text
 * value to the first rule it fails, and ValidityFlow turns that into true only when no rule fails.
 * Errors stay hidden while untouched is true. Rules are read per emitted value, so rules added
 * later affect only later values.
 */
package app.forms

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import extensions.collectFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

class TextInputValidator(
) {
    /**
     * Null until a value comes from the view; it outlives the view, which lets a later attach
     * restore it.
     */
    internal val text = MutableStateFlow<String?>(null)
    internal val untouched = MutableStateFlow(true)
    /**
     * Because text is a StateFlow, each new collector gets a result for the current value straight
     * away.
     */
    val failingRule = ValidatorFlow(text, this)
    val valid = ValidityFlow(failingRule)
    val rules = ArrayList<ValidationRule>()

    /**
     * @param keepState If true, a non-blank text kept from an earlier attach is restored into the view.
     */
    fun attachTo(fragment: Fragment, layout: TextInputLayout, keepState: Boolean) {
        val text = text
        val untouched = untouched
        val view: EditText = requireNotNull(layout.editText)
        if(keepState) {
            val cached = text.value
            if(!cached.isNullOrBlank()) view.setText(cached)
        }

        view.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                text.value = s?.toString()
                untouched.value = false
            }
        })

        // Text set before the watcher existed, including text restored above, is copied here;
        // non-blank text counts as touched so its error shows at once.
        val initial = view.text?.toString()
        if(!initial.isNullOrBlank()) {
            text.value = initial
            untouched.value = false
        }

        fragment.collectFlow(
            flow = combine(failingRule, untouched) { rule, untouched -> rule to untouched },
            block = { (failingRule, untouched) ->
                when {
                    // While untouched, the error is cleared and disabled whatever the rules say.
                    untouched -> {
                        layout.error = null
                        layout.isErrorEnabled = false
                    }
                    else -> {
                        // A null rule, meaning all rules pass, clears the message.
                        layout.error = failingRule?.message(fragment.requireContext())
                    }
                }
            }
        )

        fragment.collectFlow(
            flow = failingRule,
            block = { rule ->

            }
        )
    }

    class ValidatorFlow(
        private val source: Flow<String?>,
        private val validator: TextInputValidator
    ) : Flow<ValidationRule?> {
        override suspend fun collect(collector: FlowCollector<ValidationRule?>) {
            source.collect { value ->
                // first rule the current text does not satisfy, or null if all pass
                val failingRule = validator.rules.firstOrNull { !it.validate(value) }
                // Emits once per source value, and a null text is passed to every rule as is.
                collector.emit(failingRule)
            }
        }
    }

    class ValidityFlow(
        private val source: Flow<ValidationRule?>
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect { value ->
                val valid = value == null
                // E.g. no failing rule gives true; any failing rule gives false.
                collector.emit(valid)
            }
        }
    }

    fun getText(): String? = text.value
}
