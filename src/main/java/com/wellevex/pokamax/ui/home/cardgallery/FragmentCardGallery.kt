/*
 * Shows the saved drafts in a grid and opens an action sheet for the tapped draft. A Groupie
 * adapter is attached to the recycler and supplies the grid's span sizes. The fragment then
 * collects the view model's drafts flow and replaces the adapter's items on each emission. A click
 * on a draft is turned into a navigation action carrying DraftData, sent through the view model's
 * emitter.
 */
package com.wellevex.pokamax.ui.home.cardgallery

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.wellevex.pokamax.R
import app.binding.RecyclerLayoutBinding
import com.wellevex.pokamax.ui.home.cardgallery.actionsheet.DraftData
import common.TextItem
import decorations.SpacingItemDecoration
import home.ActionFragmentHomeToFragmentBottomSheetDraftAction
import extensions.collectFlow
import base.BaseFragment
import ui.base.DraftItem
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.OnItemClickListener
import by.kirich1409.viewbindingdelegate.viewBinding

class FragmentCardGallery : BaseFragment(R.layout.fragment_card_gallery) {
	private val viewModel: VmCardGallery by viewModels()
	private val binding: RecyclerLayoutBinding by viewBinding(RecyclerLayoutBinding::bind)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		val binding = RecyclerLayoutBinding.bind(view)

		val adapter = GroupieAdapter()

		binding.recycler.apply {
			itemAnimator = null
			this.adapter = adapter
			addItemDecoration(SpacingItemDecoration())
			// The adapter takes the grid's span count and supplies the span sizes
			(layoutManager as? GridLayoutManager)?.apply {
				adapter.spanCount = spanCount
				spanSizeLookup = adapter.spanSizeLookup
			}
		}

		// Only DraftItem clicks are handled; a tap on the placeholder TextItem falls through the
		// when and does nothing.
		adapter.setOnItemClickListener(OnItemClickListener { item, _ ->
			when (item) {
				is DraftItem -> with(item.draft) {
					viewModel.emitter.emit(
						ActionFragmentHomeToFragmentBottomSheetDraftAction(
							data = DraftData(
								cardType = cardType,
								isSinglePortrait = isSingleImagePortrait,
								layoutType = layoutType,
								id = id,
								renderedFrontImagePath = renderedFrontImagePath
							)
						)
					)
				}
			}
		})

		collectFlow(viewModel.drafts) {
			adapter.update(
				buildList {
					// With no drafts the list holds just the "no drafts" text item, because addAll
					// of the empty mapping adds nothing.
					if (it.isEmpty()) {
						add(TextItem(R.string.no_drafts))
					}
					addAll(it.map { DraftItem(it) })
				}
			)
		}
	}
}
