/*
 * Holds the login form state and performs a password login against an OAuth token endpoint, then
 * loads the user's profile and contacts. Two validators feed loginEnabled. login() reads their
 * text, drives loadingState and sends failures to errorEmitter. The Google sign-in module is given
 * the same notifier, so one error stream serves both login paths.
 */
package com.wellevex.pokamax.ui.home.profile.login

import analytics.AnalyticsService
import androidx.lifecycle.ViewModel
import com.wellevex.pokamax.R
import com.wellevex.pokamax.ui.home.HomeEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import de.galdabex.oauth.OAuthClient
import de.galdabex.oauth.TokenResult
import db.ErrorNotifier
import app.events.Emitter
import navigation.NavigationEmitter
import app.forms.TextInputValidator
import app.forms.addRule
import app.forms.required
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import home.GoogleLoginModule
import app.repo.ContactRepo
import app.repo.ProfileRepo
import result.AuthResult

@HiltViewModel
class VmLogin @Inject constructor(
    private val oAuthClient: OAuthClient,
    private val profileRepo: ProfileRepo,
    private val contactRepo: ContactRepo,
    val navEmitter: NavigationEmitter,
    emitter: Emitter<HomeEvent>,
    analyticsService: AnalyticsService,
) : ViewModel() {

    /**
     * Created before loginUseCase because the module receives this same notifier instance.
     */
    val errorEmitter = ErrorNotifier()
    val loginUseCase: GoogleLoginModule =
        GoogleLoginModule(profileRepo, contactRepo, errorEmitter, analyticsService)

    val loadingState = Emitter<Boolean>()
    val emailField = TextInputValidator()
    val passwordField = TextInputValidator()
    val loginEnabled: Flow<Boolean>

    init {
        emailField.required()
        // Null text fails the rule; for example, "abc12" (5 characters) is rejected and "abc123"
        // (6) passes.
        passwordField.addRule(R.string.error_password_too_short) { it?.length?.let { it >= 6 } == true }
        // combine emits only after both valid flows have produced a value, then again whenever
        // either one changes.
        loginEnabled = combine(emailField.valid, passwordField.valid) { emailValid, passwordValid ->
            emailValid && passwordValid
        }
    }

    suspend fun login() {
        // Null text falls back to an empty string, so the request map always carries both keys.
        val email = emailField.getText() ?: ""
        val password = passwordField.getText() ?: ""
        loadingState.emit(true)
        // With Map plus, if passwordGrantParams already holds "username" or "password", the values
        // here replace them.
        val params = oAuthClient.passwordGrantParams() + mapOf(
            "username" to email,
            "password" to password,
        )
        when (val result = oAuthClient.authenticate(oAuthClient.withoutNullValues(params))) {
            is TokenResult.Success -> {
                // Profile and contacts load one after the other. A failed profile fetch is
                // reported but does not stop the contacts load.
                when (val profileResult = profileRepo.fetchSelf()) {
                    is AuthResult.Failure -> {
                        errorEmitter.report(profileResult.error)
                        // show error to user
                    }

                    is AuthResult.Success -> { /* no-op */
                    }
                }
                when (val contactsResult = contactRepo.loadContacts()) {
                    is AuthResult.Failure -> {
                        errorEmitter.report(contactsResult.error)
                        // show error to user
                    }

                    is AuthResult.Success -> { /* no-op */
                    }
                }
                // Clear input fields
                emailField.text.value = null
                // The fields are cleared only after a token was obtained; on every error branch
                // the typed values stay in place.
                emailField.untouched.value = true
                passwordField.text.value = null
                passwordField.untouched.value = true
                // stop the loading indicator
                loadingState.emit(false)
            }

            is TokenResult.AuthError -> {
                // Each error branch clears the loading flag itself, because the reset in the
                // Success branch does not run here.
                errorEmitter.show(R.string.error_invalid_credentials)
                loadingState.emit(false)
            }

            is TokenResult.HttpError -> {
                errorEmitter.show(R.string.error_something_went_wrong)
                loadingState.emit(false)
            }

            is TokenResult.ExceptionError -> {
                errorEmitter.report(result.throwable)
                loadingState.emit(false)
            }
        }
    }
}
