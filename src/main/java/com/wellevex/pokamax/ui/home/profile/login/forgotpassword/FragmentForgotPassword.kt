/*
 * Runs the forgot-password screen. The send button launches SendPasswordCoroutine in the
 * fragment's lifecycle scope, which calls the view model and closes the screen on success. The
 * email input is bound to the view model's validator, whose valid flow turns the button on and
 * off, and reported errors show as snackbars.
 */
package com.wellevex.pokamax.ui.home.profile.login.forgotpassword

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import base.BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.wellevex.pokamax.R
import com.wellevex.pokamax.databinding.FragmentForgotPasswordBinding
import forms.Snackbars
import extensions.collectFlow
import extensions.collectErrors
import kotlinx.coroutines.launch

class FragmentForgotPassword : BaseFragment(R.layout.fragment_forgot_password) {

    /**
     * Public because SendPasswordCoroutine reaches the view model through the fragment.
     */
    val viewModel by viewModels<VmForgotPassword>()

    /**
     * SendPasswordCoroutine also uses ui.root as the anchor for its success snackbar.
     */
    val ui by viewBinding(FragmentForgotPasswordBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /*
        Button listeners
         */
        ui.sendButton.setOnClickListener { view ->
            lifecycleScope.launch(block = SendPasswordCoroutine(view, this))
        }

        /*
        Toolbar listeners
         */
        ui.toolbar.setOnBackListener {
            // SendPasswordCoroutine leaves the screen the same way after a successful send.
            activity?.onBackPressed()
        }

        /*
        Kickstart bindings
         */
        viewModel.emailState.attachTo(this, ui.mailInput.inputLayout, true)

        /*
        Event listeners
         */
        collectErrors(viewModel.errorEvent) { Snackbars.show(ui.root, it) }

        /*
        Data state listeners
        */
        collectFlow(viewModel.emailState.valid) { enabled ->
            ui.sendButton.isEnabled = enabled
        }
    }
}
