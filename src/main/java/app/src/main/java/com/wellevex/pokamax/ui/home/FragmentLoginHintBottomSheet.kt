package com.wellevex.pokamax.ui.home

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.wellevex.pokamax.R
import com.wellevex.pokamax.databinding.FragmentBottomSheetLoginHintBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import forms.Snackbars
import extensions.collectErrors
import app.forms.bindSignIn
import extensions.collectFlow
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class FragmentLoginHintBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.behavior?.let { behavior ->
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    private val ui by viewBinding(FragmentBottomSheetLoginHintBinding::bind)
    private val viewModel: VmLoginHintSheet by viewModels()

    @Inject
    lateinit var googleSignInClient : GoogleSignInClient

    private val signInLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), { result -> viewModel.hintChecker.handleSignInResult(result) }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FixedBottomSheetDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val ui = FragmentBottomSheetLoginHintBinding.bind(
            inflater.inflate(
                R.layout.fragment_bottom_sheet_login_hint, container, false
            )
        )
        return ui.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        viewModel.settingsRepo.hintDismissed.emit(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindSignIn(ui.googleButton, googleSignInClient, signInLauncher)
        ui.image.setOnClickListener { dismiss() }
        ui.button.setOnClickListener { viewModel.navEmitter.navigate(saveLogin = true) }
        ui.description.setOnClickListener {
            dismiss(); viewModel.navEmitter.navigate(
        ) }
        ui.registerButton.setOnClickListener {
            dismiss(); viewModel.navEmitter.navigate(
        ) }
        observeMessages(this, viewModel.pendingState) { msg ->
            SnackbarHelper.show(ui.root, msg)
        }
        collectFlow (this , viewModel.profiles ){
            profile ->
            if (profile != null) dismiss()
        }


    }
}
