/*
 * Runs the registration screen by wiring its views to VmRegister. The e-mail and password layouts
 * are attached to the view model's validators, the checkbox writes termsAccepted, and the register
 * button launches RegisterSubmitter, which calls register(). The view then follows the view
 * model's flows: inputsValid enables the button, success and errors show snackbars, and a non-null
 * profile closes the screen. Google sign-in results come back through signInLauncher and are
 * handed to the view model's googleLoginService. Both lateinit fields must be assigned before
 * onViewCreated runs or a terms click arrives.
 */
package com.wellevex.pokamax.ui.home.profile.register

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.wellevex.pokamax.R
import com.wellevex.pokamax.databinding.FragmentRegisterBinding

import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

import com.google.android.gms.auth.api.signin.GoogleSignInClient
import base.BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import navigation.NavigationEmitter
import forms.Snackbars
import extensions.collectFlow
import extensions.collectErrors
import forms.bindSignIn
import com.wellevex.pokamax.ui.web.WebViewArgs
import directions.WebViewDirections

/**
 * Checked-change listener for the terms checkbox. Forwards the checked state
 * to the view model.
 */
private class TermsCheckedListener(private val fragment: FragmentRegister) : CompoundButton.OnCheckedChangeListener {

    /**
     * Each toggle writes termsAccepted, one of the four inputs that VmRegister combines into
     * inputsValid.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        fragment.viewModel.termsAccepted.value = isChecked
    }
}

/**
 * Click target for `binding.termsButton`.
 */
private class TermsClickListener(private val fragment: FragmentRegister) : View.OnClickListener {

    /**
     * Navigation goes through the fragment's tracker, so it must already be assigned when the
     * button is clicked.
     */
    override fun onClick(view: View) {
        fragment.showTermsMessage()
    }
}

/**
 * Click target for `binding.registerButton`. Starts the registration
 * submission on the view model.
 */
private class RegisterClickListener(private val fragment: FragmentRegister) : View.OnClickListener {

    override fun onClick(view: View) {
        // The view lifecycle scope cancels a pending submission once the fragment's view is
        // destroyed.
        val scope = fragment.viewLifecycleOwner.lifecycleScope
        scope.launch(block = RegisterSubmitter(fragment))
    }
}

/**
 * Registration screen with e-mail and password inputs, a terms checkbox,
 * a register button and Google sign-in. Input validation lives in
 * [VmRegister].
 */
class FragmentRegister : BaseFragment(R.layout.fragment_register) {

    val viewModel: VmRegister by viewModels()
    val binding: FragmentRegisterBinding by viewBinding(FragmentRegisterBinding::bind)
    /**
     * Read only on a terms click; reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tracker: NavigationEmitter
    /**
     * Read in onViewCreated, so it must be set before the view is created.
     */
    lateinit var googleSignInClient: GoogleSignInClient

    /**
     * Registering in a property initializer happens while the fragment is constructed, before it
     * reaches STARTED, as the Activity Result API requires.
     */
    private val signInLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult -> onSignInResult(result) }

    private fun onSignInResult(result: ActivityResult) {
        // The result is processed by the view model's googleLoginService, whose failures arrive on
        // the same errorChannel the form observes.
        lifecycleScope.launch { viewModel.googleLoginService.onSignInResult(result) }
    }

    /** The terms open in the web view. */
    fun showTermsMessage() =
        tracker.emit(WebViewDirections(WebViewArgs.SimpleArgs(getString(R.string.settings_terms), getString(R.string.settings_terms_url))))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This local binding shadows the delegated property, and everything below uses it; both
        // wrap the same view.
        val binding = FragmentRegisterBinding.bind(view)

        // Google button
        binding.googleButton.bindSignIn(
            googleSignInClient = googleSignInClient,
            signInLauncher = signInLauncher,
        )

        // Back
        binding.toolbar.setOnBackListener {
            // If the fragment is no longer attached, activity is null and the back press is
            // skipped.
            activity?.onBackPressed()
        }

        // Form
        with(viewModel) {
            // Attaching each layout to its validator lets the validator's valid flow follow what
            // is typed, which drives the button's enabled state.
            email.attachTo(this@FragmentRegister, binding.mailInput.inputLayout, true)
            password.attachTo(this@FragmentRegister, binding.passwordInput.inputLayout, true)
            repeatPassword.attachTo(this@FragmentRegister, binding.passwordInputRepeat.inputLayout, true)
            binding.termsCheckbox.setOnCheckedChangeListener(TermsCheckedListener(this@FragmentRegister))
            binding.termsButton.setOnClickListener(TermsClickListener(this@FragmentRegister))
            binding.registerButton.setOnClickListener(RegisterClickListener(this@FragmentRegister))

            // Observe validity
            collectFlow(inputsValid) { valid ->
                binding.registerButton.isEnabled = valid
            }

            // Observe success
            collectFlow(successEvent.flow) {
                // Shown after register() returns AuthResult.Success.
                Snackbars.make(
                    binding.root,
                    getString(R.string.register_success)
                ).show()
            }
            // Observe error channel
            collectErrors(errorChannel) { message ->
                Snackbars.show(binding.root, message)
            }

            // Observe profile
            collectFlow(currentProfile) { profile ->
                if (profile != null) {
                    // A profile may come from either e-mail registration or Google sign-in, and
                    // any non-null value leaves the screen.
                    activity?.onBackPressed()
                }
            }
        }
    }
}
