package com.wellevex.pokamax.ui.home.cardgallery.actionsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.wellevex.pokamax.R
import com.wellevex.pokamax.databinding.FragmentBottomSheetDraftActionBinding
import dagger.hilt.android.AndroidEntryPoint
import app.ui.draftsheet.DraftActionSheetHiltBase
import by.kirich1409.viewbindingdelegate.viewBinding

/**
 * Bottom sheet with the actions available for a draft: delete, edit, duplicate and share.
 */
@AndroidEntryPoint
class FragmentBottomSheetDraftAction : DraftActionSheetHiltBase() {
    private val viewModel: VmDraftAction by viewModels()
    private val ui: FragmentBottomSheetDraftActionBinding by viewBinding(FragmentBottomSheetDraftActionBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_bottom_sheet_draft_action, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ui.closeButton.setOnClickListener { cancel() }
        ui.deleteButton.setOnClickListener { delete() }
        ui.editButton.setOnClickListener { viewModel.editLayers(viewModel.draftData) }
        ui.duplicateButton.setOnClickListener { duplicate() }
        ui.shareButton.setOnClickListener { share() }
    }
}
