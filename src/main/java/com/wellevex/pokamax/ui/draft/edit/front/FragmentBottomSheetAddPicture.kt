package com.wellevex.pokamax.ui.draft.edit.front

import actions.ViewClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import bottomsheet.AddPictureArgs
import base.BaseBottomSheetFragment
import app.ui.clicks.ClickDispatcher
import com.google.android.material.datepicker.r_2
import com.wellevex.pokamax.R
import com.wellevex.pokamax.databinding.FragmentBottomSheetAddPicturesBinding
import com.wellevex.pokamax.ui.draft.edit.VmCardEditor

class FragmentBottomSheetAddPicture : BaseBottomSheetFragment() {
    private val binding by FragmentViewBindings.viewBinding(this, FragmentBottomSheetAddPicturesBinding::bind)

    // The view model is shared with the front page editor through its back stack entry.
    private val navEntry by lazy { findNavController().getBackStackEntry(R.id.fragmentEditFrontpage) }
    private val viewModel: VmCardEditor by createViewModelLazy(
        VmCardEditor::class,
        { navEntry.viewModelStore },
        { navEntry.defaultViewModelCreationExtras },
        { HiltViewModelFactory(requireActivity(), navEntry.defaultViewModelProviderFactory) },
    )
    private val navArgs by NavArgsLazy(AddPictureArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = inflater.inflate(R.layout.fragment_bottom_sheet_add_pictures, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeButton.setOnClickListener(ViewClickListener(4, this))
        binding.galleryButton.setOnClickListener(r_2(6, this))
        binding.cameraButton.setOnClickListener(ClickDispatcher(3, this))
    }

}
