/*
 * Runs as the coroutine body for the send button, using the view model and views of the fragment
 * it was given.
 */
package com.wellevex.pokamax.ui.home.profile.login.forgotpassword

import android.view.View
import com.wellevex.pokamax.R
import forms.Snackbars
import kotlinx.coroutines.CoroutineScope

// Sends the reset mail, keeping the clicked view disabled while the request runs
class SendPasswordCoroutine(
    private val view: View,
    private val fragment: FragmentForgotPassword
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Stops repeat clicks while the request runs.
        view.isEnabled = false
        if (fragment.viewModel.sendPasswordReset()) {
            Snackbars.make(fragment.ui.root, fragment.getString(R.string.forgot_password_send_success)).show()
            fragment.activity?.onBackPressed()
        }
        // Re-enabled when the send fails.
        view.isEnabled = true
    }
}
