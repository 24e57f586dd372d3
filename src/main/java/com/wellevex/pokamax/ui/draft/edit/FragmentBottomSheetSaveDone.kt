/*
 * A bottom sheet shown once a save is done, with two exits. Close drops the sheet and, if the
 * screen beneath it offers the action, moves on to recipient selection. Done navigates straight to
 * the home screen.
 */
package com.wellevex.pokamax.ui.draft.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import base.BaseBottomSheetFragment
import com.wellevex.pokamax.R
import com.wellevex.pokamax.databinding.FragmentBottomSheetSaveDoneBinding
import by.kirich1409.viewbindingdelegate.viewBinding

class FragmentBottomSheetSaveDone : BaseBottomSheetFragment() {
    private val ui by viewBinding(FragmentBottomSheetSaveDoneBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_bottom_sheet_save_done, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ui.closeButton.setOnClickListener {
            val navController = findNavController()
            // The pop must come first so that currentDestination is the screen under the sheet.
            // Checking getAction there means navigate is only called when that screen defines the
            // action; otherwise close just dismisses the sheet.
            navController.popBackStack()
            // the inner and back page give the way on towards buying the card (to the recipients)
            if (navController.currentDestination?.getAction(R.id.action_to_fragmentRecipientSelection) != null) {
                navController.navigate(R.id.action_to_fragmentRecipientSelection)
            }
        }
        ui.doneButton.setOnClickListener {
            findNavController().navigate(R.id.action_fragmentBottomSheetSaveDone_to_fragmentHome)
        }
    }
}
