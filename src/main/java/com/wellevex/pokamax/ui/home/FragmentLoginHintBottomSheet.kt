/*
 * Shows a bottom sheet that offers Google sign-in or routes to the login, forgot-password and
 * register screens. The Google button starts a sign-in through signInLauncher, and its result goes
 * to the view model's hintChecker inside a coroutine. Errors from pendingState appear as
 * snackbars. A non-null profile closes the sheet. onDismiss writes true to hintDismissed.
 */
package com.wellevex.pokamax.ui.home

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import base.BaseBottomSheetFragment
import com.wellevex.pokamax.R
import app.binding.LoginBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import forms.Snackbars
import extensions.collectErrors
import forms.bindSignIn
import extensions.collectFlow
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FragmentLoginHintBottomSheet : BaseBottomSheetFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast requires the base class to return a BottomSheetDialog; any other Dialog type
        // throws ClassCastException here.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.behavior?.let { behavior ->
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    /**
     * Binds lazily to the fragment's view, so it can only be used while that view exists.
     */
    private val ui by viewBinding(LoginBinding::bind)
    private val viewModel: VmLoginHintSheet by viewModels()

    @Inject
    lateinit var googleSignInClient : GoogleSignInClient

    /**
     * Registering as a field initializer makes this happen during construction, which the Activity
     * Result API requires. The result is handled in lifecycleScope, so the work is cancelled if
     * the fragment is destroyed.
     */
    private val signInLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), { result -> lifecycleScope.launch { viewModel.hintChecker.onSignInResult(result) } }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, so it belongs in onCreate rather than
        // onCreateDialog.
        setStyle(STYLE_NORMAL, R.style.FixedBottomSheetDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This local binding only supplies the root view; the delegate above binds that same view
        // later.
        val ui = LoginBinding.bind(
            inflater.inflate(
                R.layout.fragment_bottom_sheet_login_hint, container, false
            )
        )
        return ui.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every route that closes the sheet, whether a button, the image, a sign-in or a
        // swipe, so the flag is stored whichever way it closes.
        viewModel.settingsRepo.hintDismissed.emit(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ui.googleButton.bindSignIn(googleSignInClient, signInLauncher)
        ui.image.setOnClickListener { dismiss() }
        // Each navigation button closes the sheet first and then emits its event.
        ui.button.setOnClickListener { dismiss(); viewModel.homeEmitter.emit(HomeEvent.SelectItem(R.id.fragmentLogin)) }
        ui.forgotPassword.setOnClickListener {
            dismiss(); viewModel.navEmitter.emit(ActionOnlyNavDirections(R.id.action_fragmentHome_to_fragmentForgotPassword)
        ) }
        ui.registerButton.setOnClickListener {
            dismiss(); viewModel.navEmitter.emit(ActionOnlyNavDirections(R.id.action_fragmentHome_to_fragmentRegister)
        ) }
        // pendingState is the notifier that hintChecker writes to, so Google sign-in errors
        // surface here.
        collectErrors(viewModel.pendingState) { msg ->
            Snackbars.show(ui.root, msg)
        }
        // A non-null profile means sign-in finished, by Google or otherwise, so the sheet closes
        // itself.
        collectFlow (viewModel.profiles ){
            profile ->
            if (profile != null) dismiss()
        }


    }
}
