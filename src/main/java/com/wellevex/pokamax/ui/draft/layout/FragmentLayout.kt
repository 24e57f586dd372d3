/*
 * Presents the card layout choices held by VmLayout as a Groupie list. Tapping an item logs an
 * analytics event naming its grid. It then emits a navigation action to the front-page editor,
 * carrying the current card type and the chosen layout. The toolbar's back control hands off to
 * the activity's back dispatcher.
 */
package com.wellevex.pokamax.ui.draft.layout

import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.OnItemClickListener
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.wellevex.pokamax.R
import com.wellevex.pokamax.databinding.FragmentLayoutBinding
import com.wellevex.pokamax.ui.draft.edit.LayoutType
import layout.ActionFragmentLayoutToFragmentEditFrontpage
import base.BaseFragment
import layout.LayoutItem
import decorations.SpacingItemDecoration
import by.kirich1409.viewbindingdelegate.viewBinding

class FragmentLayout : BaseFragment(R.layout.fragment_layout) {

    private val ui by viewBinding(FragmentLayoutBinding::bind)
    private val viewModel: VmLayout by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shadows the delegated ui property, so everything below in this method uses this local
        // binding.
        val ui = FragmentLayoutBinding.bind(view)
        val adapter = GroupieAdapter()

        // A null item animator turns off RecyclerView's add, remove and change animations for this
        // list.
        ui.recycler.itemAnimator = null
        ui.recycler.adapter = adapter
        // Items are pushed once here. The list lives in the view model, so it outlasts
        // configuration changes.
        adapter.update(viewModel.layoutItems)

        ui.recycler.addItemDecoration(SpacingItemDecoration())
        // Clicks on items that are not LayoutItem fall through and do nothing.
        adapter.onItemClickListener = OnItemClickListener { model, _ ->
            if (model is LayoutItem) {
                val layoutType = model.layoutType
                // The when is used as a value with no else branch, so every LayoutType needs its
                // own label here. For example, tapping Four logs CHOOSE_POSTCARD = "CARD MOTIVE:
                // 2x2".
                val analyticsBundle = when (layoutType) {
                    LayoutType.Single -> bundleOf("CHOOSE_POSTCARD" to "CARD MOTIVE: 1x1")
                    LayoutType.Double -> bundleOf("CHOOSE_POSTCARD" to "CARD MOTIVE: 1x2")
                    LayoutType.Three -> bundleOf("CHOOSE_POSTCARD" to "CARD MOTIVE: 2x1")
                    LayoutType.ThreeLong -> bundleOf("CHOOSE_POSTCARD" to "CARD MOTIVE: 1x2 TOP LONG")
                    LayoutType.Four -> bundleOf("CHOOSE_POSTCARD" to "CARD MOTIVE: 2x2")
                    LayoutType.FourLong -> bundleOf("CHOOSE_POSTCARD" to "CARD MOTIVE: 2x2 RIGHT SIDE LONG")
                    LayoutType.Six -> bundleOf("CHOOSE_POSTCARD" to "CARD MOTIVE: 3x2")
                }
                // The event name is the same for every layout; only the bundle tells them apart.
                viewModel.analyticsService.logEvent(analyticsBundle, "CREATE_POSTCARD")

                // The card type comes from cardState, which VmLayout filled from the saved
                // arguments when it was constructed.
                viewModel.emitter.emit(
                    ActionFragmentLayoutToFragmentEditFrontpage(
                        cardType = viewModel.cardState.cardType,
                        layoutType = layoutType
                    )
                )
            }
        }

        ui.toolbar.setOnBackListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

}
