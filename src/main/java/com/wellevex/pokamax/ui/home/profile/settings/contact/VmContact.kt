package com.wellevex.pokamax.ui.home.profile.settings.contact

import androidx.lifecycle.ViewModel
import app.forms.TextInputValidator
import common.setUpValidation
import db.ErrorNotifier
import kotlinx.coroutines.flow.combine
import app.repo.SettingsRepository
import result.AuthResult

class VmContact(
    private val settingsRepo: SettingsRepository,
) : ViewModel() {

    val errorEvent = ErrorNotifier()

    val nameState = TextInputValidator().apply {
        setUpValidation(this)
    }

    val messageState = TextInputValidator().apply {
        setUpValidation(this)
    }

    val sendEnabled = combine(
        nameState.valid,
        messageState.valid
    ) { nameValid, messageValid -> nameValid && messageValid }

    suspend fun sendData(): AuthResult<Throwable, Unit> {
        val message = messageState.text.orEmpty()

        val result = settingsRepo.send(message)
        if (result is AuthResult.Failure) {
            errorEvent.report(result.error)
        }

        return result
    }
}
