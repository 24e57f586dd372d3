package com.wellevex.pokamax.ui.home.profile.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.wellevex.pokamax.R
import com.wellevex.pokamax.databinding.FragmentLoginBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import forms.Snackbars
import forms.bindSignIn
import extensions.collectErrors
import extensions.collectFlow
import javax.inject.Inject
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.launch

class FragmentLogin : BaseBindingFragment(R.layout.fragment_login) {

    val viewModel by viewModels<VmLogin>()

    val ui by viewBinding(FragmentLoginBinding::bind)

    @Inject
    lateinit var googleSignInClient: GoogleSignInClient

    private val signInLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            viewModel.loginUseCase.onSignInResult(result)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ui.signInButton.bindSignIn(googleSignInClient, signInLauncher)
        ui.settings.setOnClickListener { findNavController().navigate(R.id.action_login_to_settings) }
        viewModel.emailField.attachTo(this, ui.mailInput.inputLayout, false)
        viewModel.passwordField.attachTo(this, ui.passwordInput.inputLayout, false)
        ui.loginButton.setOnClickListener { lifecycleScope.launch { viewModel.login() } }
        ui.forgotPasswordLink.setOnClickListener {
            findNavController().navigate(R.id.action_login_to_forgot_password)
        }
        ui.registerButton.setOnClickListener { findNavController().navigate(R.id.action_login_to_register) }

        collectWhenStarted(viewModel.loginEnabled) { enabled ->
            ui.loginButton.isEnabled = enabled
        }
        collectEvents(viewModel.errorEmitter) { message ->
            ErrorSnackbar.show(ui.root, message)
        }
        collectWhenStarted(viewModel.loadingState.state.asFlow()) { isLoading ->
            ui.loadingIndicator.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }
}
