/*
 * Shows a gallery's images as a paged list of image cards under a toolbar. Paged data from
 * VmGallery.state is collected into an ImageCardAdapter, and tapping a card emits
 * ActionFragmentHomeToFragmentGalleryImageDetail with that card's id through emitter.
 */
package com.wellevex.pokamax.ui.cardselection.gallerydetail

import cardadapters.ImageCardAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.wellevex.pokamax.R
import app.binding.ToolbarRecyclerBinding
import base.BaseFragment
import home.ActionFragmentHomeToFragmentGalleryImageDetail
import navigation.NavigationEmitter
import decorations.SpacingItemDecoration
import extensions.collectFlow
import by.kirich1409.viewbindingdelegate.viewBinding

class FragmentGallery : BaseFragment(R.layout.fragment_image_selection) {
    private val ui by viewBinding(ToolbarRecyclerBinding::bind)
    private val viewModel: VmGallery by viewModels()

    /**
     * Must be assigned before any card is tapped, because the click lambda reads it then and an
     * unassigned lateinit property throws.
     */
    lateinit var emitter: NavigationEmitter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ui = ToolbarRecyclerBinding.bind(view)

        val adapter = ImageCardAdapter { item ->
            emitter.emit(ActionFragmentHomeToFragmentGalleryImageDetail(item.id))
        }

        ui.toolbar.apply {
            setTitle(getString(R.string.image_selection_chooses_motive))
            setOnBackListener { activity?.onBackPressed() }
        }

        // Each emitted PagingData replaces the adapter's contents, and the adapter loads further
        // pages as the list scrolls.
        collectFlow(viewModel.state) { adapter.submitData(it) }

        ui.recycler.apply {
            // Item animations are turned off, so paged inserts and refreshes appear without
            // animated transitions.
            itemAnimator = null
            this.adapter = adapter
            addItemDecoration(SpacingItemDecoration())
        }
    }
}
