/*
 * Presents a bottom sheet of draft actions backed by VmDraftAction, which reads the draft from the
 * "data" argument. Delete opens the delete confirmation sheet with the same arguments. Edit has
 * the view model emit a navigation to the front-page editor. Duplicate suspends on the repository
 * and dismisses the sheet only on success. Errors the view model reports to its ErrorNotifier
 * appear as snackbars on the sheet's root view.
 */
package com.wellevex.pokamax.ui.home.cardgallery.actionsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.wellevex.pokamax.R
import com.wellevex.pokamax.databinding.FragmentBottomSheetDraftActionBinding
import dagger.hilt.android.AndroidEntryPoint
import base.BaseBottomSheetFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.ui.draftsheet.DraftActionClickListener
import extensions.collectErrors
import forms.Snackbars
import kotlinx.coroutines.launch
import result.AuthResult

/**
 * Bottom sheet with the actions available for a draft: delete, edit, duplicate and share.
 */
@AndroidEntryPoint
class FragmentBottomSheetDraftAction : BaseBottomSheetFragment() {
    val viewModel: VmDraftAction by viewModels()
    val ui: FragmentBottomSheetDraftActionBinding by viewBinding(FragmentBottomSheetDraftActionBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_bottom_sheet_draft_action, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ui.closeButton.setOnClickListener(DraftActionClickListener(this, 0))
        ui.deleteButton.setOnClickListener { delete() }
        ui.editButton.setOnClickListener { viewModel.editLayers(viewModel.draftData) }
        ui.duplicateButton.setOnClickListener { duplicate() }
        ui.shareButton.setOnClickListener(DraftActionClickListener(this, 1))
        // Collected from onViewCreated so the snackbars attach to this view; a failed duplicate
        // keeps the sheet open and surfaces here.
        collectErrors(viewModel.errorNotifier) { Snackbars.show(ui.rootView, it) }
    }

    /** The delete sheet asks for the same draft (the sheet's argument "data"). */
    private fun delete() = findNavController().navigate(R.id.action_fragmentBottomSheetDraftAction_to_fragmentBottomSheetDeleteDraft, requireArguments())

    private fun duplicate() {
        // Any result other than Success leaves the sheet open, because the view model has already
        // reported the failure.
        lifecycleScope.launch { if (viewModel.duplicate() is AuthResult.Success) dismiss() }
    }
}
