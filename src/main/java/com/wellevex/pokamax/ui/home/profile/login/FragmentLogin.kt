/*
 * Shows the login screen and wires its widgets to VmLogin. Taps start Google sign-in, launch the
 * password login in the fragment's lifecycleScope, or push a navigation action through the view
 * model's navEmitter. Data also flows the other way: the fragment collects the view model's
 * enabled state, errors and loading flag, and mirrors them into the login button, a snackbar and
 * the progress indicator.
 */
package com.wellevex.pokamax.ui.home.profile.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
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

class FragmentLogin : BaseFragment(R.layout.fragment_login) {

    val viewModel by viewModels<VmLogin>()

    val ui by viewBinding(FragmentLoginBinding::bind)

    @Inject
    lateinit var googleSignInClient: GoogleSignInClient

    /**
     * Registered as a field initializer so the launcher exists before the fragment is started,
     * which the Activity Result API requires. The returned result is handed to the view model's
     * Google login module in a coroutine tied to the fragment's lifecycle.
     */
    private val signInLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            lifecycleScope.launch { viewModel.loginUseCase.onSignInResult(result) }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ui = FragmentLoginBinding.bind(view)
        ui.signInButton.bindSignIn(googleSignInClient, signInLauncher)
        ui.settings.setOnClickListener { viewModel.navEmitter.emit(ActionOnlyNavDirections(R.id.action_fragmentHome_to_fragmentSettings)) }
        viewModel.emailField.attachTo(this, ui.mailInput.inputLayout, false)
        viewModel.passwordField.attachTo(this, ui.passwordInput.inputLayout, false)
        // login() is a suspend function, so it runs in lifecycleScope, and the coroutine is
        // cancelled if the fragment is destroyed mid-request.
        ui.loginButton.setOnClickListener { lifecycleScope.launch { viewModel.login() } }
        ui.forgotPasswordLink.setOnClickListener {
            viewModel.navEmitter.emit(ActionOnlyNavDirections(R.id.action_fragmentHome_to_fragmentForgotPassword))
        }
        ui.registerButton.setOnClickListener { viewModel.navEmitter.emit(ActionOnlyNavDirections(R.id.action_fragmentHome_to_fragmentRegister)) }

        // The button is enabled only while both the email and the password validator report valid.
        collectFlow(viewModel.loginEnabled) { enabled ->
            ui.loginButton.isEnabled = enabled
        }
        collectErrors(viewModel.errorEmitter) { message ->
            Snackbars.show(ui.root, message)
        }
        // loadingState is set to true when login() starts, and each of its outcome branches sets
        // it back to false.
        collectFlow(viewModel.loadingState.flow) { isLoading ->
            ui.loadingIndicator.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }
}
