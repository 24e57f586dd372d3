package com.wellevex.pokamax.ui.cardselection.galleryimagedetail

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.gallery.base.GalleryImageDetailFragmentBase
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.wellevex.pokamax.R
import databinding.FragmentSelectionDetailBinding
import forms.Snackbars
import extensions.collectFlow
import extensions.collectErrors
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import by.kirich1409.viewbindingdelegate.viewBinding

class FragmentGalleryImageDetail : GalleryImageDetailFragmentBase(R.layout.fragment_selection_detail) {

    private val binding: FragmentSelectionDetailBinding by viewBinding(FragmentSelectionDetailBinding::bind)
    internal val viewModel: VmGalleryImageDetail by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setOnBackListener { activity?.onBackPressed() }
        binding.sendButton.setOnClickListener {
            val result = if (viewModel.imageUri.value == null) {
                GalleryImageDetailSelectResult.Cancelled
            } else {
                GalleryImageDetailSelectResult.Success
            }
            findNavController().previousBackStackEntry?.savedStateHandle?.set(GalleryImageDetailSelectResult.KEY, result)
            findNavController().navigateUp()
        }
        binding.reloadButton.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch(block = ReloadImageCoroutine(this))
        }

        // Loading starts as soon as the image flow is collected
        bindNotNull(viewModel.imageUri.onStart { viewModel.reloadImage() }) { uri ->
            if (uri == null) return@bindNotNull
            binding.reloadButton.isVisible = false
            Glide.with(this@FragmentGalleryImageDetail)
                .load(uri)
                .h()
                .diskCacheStrategy(DiskCacheStrategy.a)
                .t()
                .into(binding.image)
            binding.sendButton.isEnabled = true
        }

        launchIn(viewModel.events) {
            SnackbarHelper.show(binding.root, it)
            binding.reloadButton.isVisible = true
        }
    }

}
