/*
 * Serves as the coroutine body for a send tap: it waits for the view model's send and, on success,
 * empties both inputs and confirms with a snackbar.
 */
package com.wellevex.pokamax.ui.home.profile.settings.contact

import com.wellevex.pokamax.R
import forms.Snackbars
import kotlinx.coroutines.CoroutineScope
import result.AuthResult

/** Sends the contact form and clears it after a successful send. */
class SendOutcomeHandler(
    private val contact: FragmentContact
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Failure needs no handling here because sendData has already passed the error to
        // errorEvent, which the fragment shows.
        when (contact.viewModel.sendData()) {
            is AuthResult.Success -> {
                contact.ui.nameInput.inputLayout.editText?.text = null
                contact.ui.messageInput.editText?.text = null

                Snackbars.make(contact.ui.root, contact.getString(R.string.contact_send_success)).show()
            }
            is AuthResult.Failure -> {}
        }
    }
}
