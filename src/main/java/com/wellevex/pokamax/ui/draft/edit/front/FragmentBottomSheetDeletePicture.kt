/*
 * Shows a bottom sheet that asks whether to delete one picture. The delete button passes the
 * position from the navigation arguments to the editor view model's deletePicture and then
 * dismisses the sheet. The abort and close buttons only dismiss it and leave the model unchanged.
 */
package com.wellevex.pokamax.ui.draft.edit.front

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.navArgs
import com.wellevex.pokamax.R
import com.wellevex.pokamax.databinding.FragmentBottomSheetDeletePicturesBinding
import com.wellevex.pokamax.ui.draft.edit.VmCardEditor
import base.BaseBottomSheetFragment
import front.FragmentBottomSheetDeletePictureArgs
import by.kirich1409.viewbindingdelegate.viewBinding

class FragmentBottomSheetDeletePicture : BaseBottomSheetFragment() {

    // Shared with the front page editor through its navigation graph back stack entry
    private val viewModel: VmCardEditor by hiltNavGraphViewModels(R.id.fragmentEditFrontpage)
    private val ui by viewBinding(FragmentBottomSheetDeletePicturesBinding::bind)
    private val navArgs: FragmentBottomSheetDeletePictureArgs by navArgs()

    /**
     * The layout is inflated here so that the viewBinding delegate can bind to this root view,
     * which means ui must not be read before onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.fragment_bottom_sheet_delete_pictures, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ui.apply {
            abortButton.setOnClickListener { onAbortClick(it) }
            deleteButton.setOnClickListener { onDeleteClick(it) }
            closeButton.setOnClickListener { onCloseClick(it) }
        }
    }

    private fun onAbortClick(view: View) {
        dismiss()
    }

    private fun onDeleteClick(view: View) {
        // The position comes from the navigation arguments of this sheet, and deletePicture is
        // called before dismiss.
        viewModel.deletePicture(navArgs.position)
        dismiss()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }
}
