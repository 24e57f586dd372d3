/*
 * Shows a sheet that confirms deleting a draft. The close button dismisses the sheet. The delete
 * button launches DeleteDraftCoroutine, which awaits the view model's delete and then clicks the
 * close button, so the sheet is dismissed only after delete returns.
 */
package com.wellevex.pokamax.ui.home.cardgallery.actionsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.wellevex.pokamax.R
import com.wellevex.pokamax.databinding.FragmentBottomSheetDeleteDraftBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import base.BaseBottomSheetFragment
import by.kirich1409.viewbindingdelegate.viewBinding

/**
 * Bottom sheet asking the user to confirm deleting a draft.
 */
@AndroidEntryPoint
class FragmentBottomSheetDeleteDraft : BaseBottomSheetFragment() {
    
    internal val viewModel: VmDeleteSheet by viewModels()
    /**
     * Bound from the view that onCreateView inflates, so it can only be read once that view
     * exists.
     */
    internal val ui: FragmentBottomSheetDeleteDraftBinding by viewBinding(FragmentBottomSheetDeleteDraftBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_bottom_sheet_delete_draft, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ui.closeButton.setOnClickListener {
            dismiss()
        }

        ui.deleteButton.setOnClickListener {
            // Runs in lifecycleScope, so the coroutine is cancelled if the fragment is destroyed
            // before the delete finishes.
            lifecycleScope.launch(block = DeleteDraftCoroutine(this))
        }
    }
}
