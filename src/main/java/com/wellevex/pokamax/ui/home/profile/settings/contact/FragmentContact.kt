/*
 * Wires the contact screen: both inputs are bound to the view model's validators, validation state
 * enables or disables the send button, reported errors appear as snackbars, and a tap on send
 * hands the request and its outcome to SendOutcomeHandler.
 */
package com.wellevex.pokamax.ui.home.profile.settings.contact

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import base.BaseFragment
import com.wellevex.pokamax.R
import com.wellevex.pokamax.databinding.FragmentMakeContactBinding
import forms.Snackbars
import extensions.collectFlow
import extensions.collectErrors
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch

class FragmentContact : BaseFragment(R.layout.fragment_make_contact) {

    val viewModel: VmContact by viewModels()
    val ui: FragmentMakeContactBinding by viewBinding(FragmentMakeContactBinding::bind)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.nameState.attachTo(
            this,
            ui.nameInput.inputLayout,
            keepState = true
        )

        viewModel.messageState.attachTo(
            this,
            ui.messageInput,
            keepState = true
        )

        ui.toolbar.setOnBackListener { activity?.onBackPressed() }

        collectErrors(viewModel.errorEvent) { message: String ->
            Snackbars.show(ui.root, message)
        }

        collectFlow(viewModel.sendEnabled) { enabled ->
            ui.sendButton.isEnabled = enabled
        }

        ui.sendButton.setOnClickListener {
            // The handler object is itself the coroutine body, and running it in the view
            // lifecycle scope means a send still in progress is cancelled when the view is
            // destroyed.
            viewLifecycleOwner.lifecycleScope.launch(block = SendOutcomeHandler(this))
        }
    }
}
