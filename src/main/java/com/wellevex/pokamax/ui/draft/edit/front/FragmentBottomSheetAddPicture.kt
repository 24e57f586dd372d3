/*
 * Bottom sheet where the user picks gallery or camera as the source for a picture at the position
 * given in its navigation arguments. Each choice posts a NextAction carrying that position to the
 * card editor view model, then closes the sheet. The view model comes from the front page editor's
 * back stack entry rather than this fragment. The close button dismisses without posting anything.
 */
package com.wellevex.pokamax.ui.draft.edit.front

import com.wellevex.pokamax.ui.draft.edit.NextAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import front.FragmentBottomSheetAddPictureArgs
import base.BaseBottomSheetFragment
import com.wellevex.pokamax.R
import com.wellevex.pokamax.databinding.FragmentBottomSheetAddPicturesBinding
import com.wellevex.pokamax.ui.draft.edit.VmCardEditor

class FragmentBottomSheetAddPicture : BaseBottomSheetFragment() {
    private val binding by viewBinding(FragmentBottomSheetAddPicturesBinding::bind)

    // The view model is shared with the front page editor through its back stack entry.
    private val navEntry by lazy { findNavController().getBackStackEntry(R.id.fragmentEditFrontpage) }
    /**
     * The store, creation extras and factory all come from the same back stack entry, so this
     * resolves to the editor's existing VmCardEditor instance. The entry must be on the back stack
     * at first access, otherwise getBackStackEntry throws.
     */
    private val viewModel: VmCardEditor by createViewModelLazy(
        VmCardEditor::class,
        { navEntry.viewModelStore },
        { navEntry.defaultViewModelCreationExtras },
        { HiltViewModelFactory(requireActivity(), navEntry.defaultViewModelProviderFactory) },
    )
    private val navArgs by NavArgsLazy(FragmentBottomSheetAddPictureArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = inflater.inflate(R.layout.fragment_bottom_sheet_add_pictures, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeButton.setOnClickListener { dismiss() }
        binding.galleryButton.setOnClickListener { viewModel.nextAction(NextAction.PickFromGallery(navArgs.position)); dismiss() }
        binding.cameraButton.setOnClickListener { viewModel.nextAction(NextAction.PickFromCamera(navArgs.position)); dismiss() }
    }

}
