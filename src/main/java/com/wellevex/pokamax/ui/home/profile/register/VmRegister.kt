/*
 * Validates the registration form and submits it. Three text validators and the terms flag are
 * combined into inputsValid, which is true only while all four hold. register() reads the current
 * texts, logs an analytics event, calls profileRepo.register and sends the outcome either to
 * successEvent or to errorChannel. The Google sign-in module is built from the same repositories
 * and the same errorChannel, so both sign-in routes report errors in one place.
 */
package com.wellevex.pokamax.ui.home.profile.register

import analytics.AnalyticsService
import app.repo.ContactRepo
import app.repo.ProfileRepo
import db.ErrorNotifier
import app.events.Emitter
import app.forms.TextInputValidator
import app.forms.addRule
import app.forms.requireEmail
import app.forms.required
import home.GoogleLoginModule
import app.model.Profile
import result.AuthResult

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

import com.wellevex.pokamax.R

/**
 * Form controller for e-mail registration. Holds the three input validators
 * (email/password/repeatPassword), the terms flag, the error channel, the
 * success event and an inputsValid flow that gates the submit button.
 */
class VmRegister(
    val profileRepo: ProfileRepo,
    val analyticsService: AnalyticsService,
    contactRepo: ContactRepo,
) : ViewModel() {

    /**
     * Shared with googleLoginService, so form and Google failures reach the same observer.
     */
    val errorChannel: ErrorNotifier = ErrorNotifier()

    val googleLoginService: GoogleLoginModule =
        GoogleLoginModule(profileRepo, contactRepo, errorChannel, analyticsService)

    val successEvent = Emitter<Unit>()

    val email = TextInputValidator().also { it.requireEmail() }

    val password = TextInputValidator().also {
        // A null text or one shorter than six characters fails: "abc12" is rejected and "abc123"
        // passes.
        it.addRule(R.string.error_password_too_short) { txt: String? ->
            txt != null && txt.length >= 6
        }
    }

    val repeatPassword = TextInputValidator().also {
        it.required()
        it.addRule(R.string.error_passwords_must_match) { txt: String? ->
            val first = password.getText()
            // The comparison uses the password field's current text, so "secret1" and "secret1"
            // pass, while a null on either side fails.
            first != null && txt != null && first == txt
        }
    }

    val termsAccepted = MutableStateFlow(false)

    /**
     * combine emits only after every source has emitted once. Because termsAccepted starts false,
     * the result stays false until the box is checked, even when all three fields are valid.
     */
    val inputsValid: Flow<Boolean> = combine(
        email.valid,
        password.valid,
        repeatPassword.valid,
        termsAccepted,
    ) { emailValid, passwordValid, repeatValid, terms -> emailValid && passwordValid && repeatValid && terms }

    val currentProfile: Flow<Profile?> = profileRepo.observeProfile()

    /**
     * Submit. Logs the sign-up analytics event before the registration call.
     */
    suspend fun register() {
        // Missing text is sent to the repository as an empty string.
        val email = email.getText() ?: ""
        val password = password.getText() ?: ""

        // The event is logged before the call, so it is recorded whether the registration succeeds
        // or fails.
        analyticsService.logEvent(bundleOf("SIGNUP" to "PASSWORD"), "ACCOUNT")
        when (val result = profileRepo.register(email, password)) {
            is AuthResult.Success -> successEvent.emit(Unit)
            is AuthResult.Failure -> errorChannel.report(result.error)
        }
    }
}
