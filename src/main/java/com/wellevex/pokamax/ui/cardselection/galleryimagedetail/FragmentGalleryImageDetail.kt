/*
 * Shows one gallery image full screen and lets the user send it onward. Collecting the view
 * model's image flow first triggers a download. A non-null uri is drawn with Glide and enables the
 * send button. Reported errors show a snackbar and reveal the reload button, which retries the
 * download.
 */
package com.wellevex.pokamax.ui.cardselection.galleryimagedetail

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.gallery.base.ActionFragmentGalleryImageDetailToFragmentBottomSheetMotiveType
import base.BaseFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.wellevex.pokamax.R
import com.wellevex.pokamax.databinding.FragmentSelectionDetailBinding
import forms.Snackbars
import extensions.collectFlow
import extensions.collectErrors
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import by.kirich1409.viewbindingdelegate.viewBinding

class FragmentGalleryImageDetail : BaseFragment(R.layout.fragment_selection_detail) {

    private val binding: FragmentSelectionDetailBinding by viewBinding(FragmentSelectionDetailBinding::bind)
    internal val viewModel: VmGalleryImageDetail by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentSelectionDetailBinding.bind(view)
        binding.toolbar.setOnBackListener { activity?.onBackPressed() }
        // Navigates to the motive type bottom sheet, passing the id of the image being shown.
        binding.sendButton.setOnClickListener {
            viewModel.navEmitter.emit(ActionFragmentGalleryImageDetailToFragmentBottomSheetMotiveType(viewModel.galleryImageId))
        }
        binding.reloadButton.setOnClickListener {
            // Launched in the view's lifecycle scope, so the retry is cancelled if the view is
            // destroyed mid-download.
            viewLifecycleOwner.lifecycleScope.launch(block = ReloadImageCoroutine(this))
        }

        // Loading starts as soon as the image flow is collected
        collectFlow(viewModel.imageUri.onStart { viewModel.reloadImage() }) { uri ->
            if (uri == null) return@collectFlow
            // Hidden here because only the error handler below shows it again.
            binding.reloadButton.isVisible = false
            Glide.with(this@FragmentGalleryImageDetail)
                .load(uri)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(binding.image)
            // Sending stays tied to having an image, because this branch is the only place the
            // button is enabled.
            binding.sendButton.isEnabled = true
        }

        collectErrors(viewModel.events) {
            Snackbars.show(binding.root, it)
            binding.reloadButton.isVisible = true
        }
    }

}
