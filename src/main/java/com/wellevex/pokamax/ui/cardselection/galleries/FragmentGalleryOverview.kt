package com.wellevex.pokamax.ui.cardselection.galleries

import c9.TextCardAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.wellevex.pokamax.R
import com.wellevex.pokamax.databinding.FragmentImageSelectionBinding
import galleryoverview.ActionFragmentHomeToFragmentGallery
import base.BaseFragment
import navigation.NavigationEmitter
import decorations.SpacingItemDecoration
import extensions.collectFlow
import by.kirich1409.viewbindingdelegate.viewBinding

class FragmentGalleryOverview : BaseListFragment(R.layout.fragment_image_selection) {
    private val ui by viewBinding(FragmentImageSelectionBinding::bind)
    private val viewModel: VmGalleryOverview by viewModels()

    lateinit var navEmitter: NavigationEmitter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = TextCardAdapter { item ->
            navEmitter.emit(ActionFragmentHomeToFragmentGallery(item.id))
        }
        collectFlow(viewModel.galleries) { adapter.submitData(it) }

        ui.recycler.apply {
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
