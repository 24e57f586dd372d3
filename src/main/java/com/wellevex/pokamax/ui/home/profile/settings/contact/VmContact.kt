/*
 * Holds the contact form's state: two required-field validators, a flow that combines their
 * validity, and a send call that reports failures to an error notifier before returning them.
 */
package com.wellevex.pokamax.ui.home.profile.settings.contact

import androidx.lifecycle.ViewModel
import app.forms.TextInputValidator
import app.forms.required
import db.ErrorNotifier
import kotlinx.coroutines.flow.combine
import app.repo.SettingsRepository
import result.AuthResult

class VmContact(
    private val settingsRepo: SettingsRepository,
) : ViewModel() {

    val errorEvent = ErrorNotifier()

    val nameState = TextInputValidator().apply {
        required()
    }

    val messageState = TextInputValidator().apply {
        required()
    }

    /**
     * Emits true only while both fields are valid, so a valid name with an empty message gives
     * false.
     */
    val sendEnabled = combine(
        nameState.valid,
        messageState.valid
    ) { nameValid, messageValid -> nameValid && messageValid }

    suspend fun sendData(): AuthResult<Throwable, Unit> {
        // Null text becomes an empty string, and only the message text is passed to the
        // repository.
        val message = messageState.getText().orEmpty()

        val result = settingsRepo.send(message)
        if (result is AuthResult.Failure) {
            errorEvent.report(result.error)
        }

        return result
    }
}
