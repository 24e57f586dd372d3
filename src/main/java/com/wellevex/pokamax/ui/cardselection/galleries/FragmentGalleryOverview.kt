/*
 * Shows a paged list of galleries under a toolbar and navigates to a gallery when one is tapped.
 * Paged data from VmGalleryOverview.galleries is collected into a TextCardAdapter, and a tap emits
 * GalleryOverviewToGalleryAction with that item's id through navEmitter.
 */
package com.wellevex.pokamax.ui.cardselection.galleries

import cardadapters.TextCardAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.wellevex.pokamax.R
import app.binding.ToolbarRecyclerBinding
import app.gallery.nav.GalleryOverviewToGalleryAction
import base.BaseFragment
import navigation.NavigationEmitter
import decorations.SpacingItemDecoration
import extensions.collectFlow
import by.kirich1409.viewbindingdelegate.viewBinding

class FragmentGalleryOverview : BaseFragment(R.layout.fragment_image_selection) {
    private val ui by viewBinding(ToolbarRecyclerBinding::bind)
    private val viewModel: VmGalleryOverview by viewModels()

    /**
     * Must be assigned before the first tap on a list item, because the click lambda reads it then
     * and an unassigned lateinit property throws.
     */
    lateinit var navEmitter: NavigationEmitter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ui = ToolbarRecyclerBinding.bind(view)

        val adapter = TextCardAdapter { item ->
            navEmitter.emit(GalleryOverviewToGalleryAction(item.id))
        }
        // Each PagingData from the view model goes to the adapter, which diffs it against what is
        // shown and loads further pages as the list scrolls.
        collectFlow(viewModel.galleries) { adapter.submitData(it) }

        ui.recycler.apply {
            // Item animations are turned off, so paged inserts and refreshes appear without
            // animated transitions.
            itemAnimator = null
            this.adapter = adapter
            addItemDecoration(SpacingItemDecoration())
        }

        ui.toolbar.apply {
            setOnBackListener { activity?.onBackPressed() }
            setTitle(getString(R.string.dashboard_templates))
        }
    }
}
