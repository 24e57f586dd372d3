/*
 * Holds the forgot-password form: an email validator, an error notifier that the fragment shows as
 * snackbars, and a send action that logs analytics and asks the user repository for a reset mail.
 */
package com.wellevex.pokamax.ui.home.profile.login.forgotpassword

import analytics.AnalyticsService
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import app.forms.TextInputValidator
import app.forms.requireEmail
import app.repo.UserRepository
import result.AuthResult
import db.ErrorNotifier

class VmForgotPassword(
    private val analyticsService: AnalyticsService,
    private val userRepo: UserRepository
) : ViewModel() {

    /*
    Event states
     */
    val errorEvent = ErrorNotifier()

    /*
    Data states
     */
    val emailState = TextInputValidator().also { it.requireEmail() }

    /*
    Actions
     */
    suspend fun sendPasswordReset(): Boolean {
        // With no email text the action returns false before anything is logged or sent.
        val mail = emailState.getText() ?: return false

        val bundle = bundleOf("PASSWORD_FORGOTT" to "PASSWORD_FORGOTT")
        analyticsService.logEvent(bundle, "ACCOUNT")

        // On failure the error goes to errorEvent, and false keeps the screen open.
        return when (val result = userRepo.sendPasswordReset(mail)) {
            is AuthResult.Success -> true
            is AuthResult.Failure -> {
                errorEvent.report(result.error)
                false
            }
        }
    }
}
