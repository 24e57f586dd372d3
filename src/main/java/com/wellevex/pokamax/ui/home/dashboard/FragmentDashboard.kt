/*
 * Builds the dashboard screen: two fixed card-type tiles, a paged gallery list and a refill entry,
 * and routes every tap to a navigation emitter. The postcard and greeting-card tiles behave the
 * same way: the info button opens a pricing bottom sheet and the card opens the layout screen for
 * that card type. Gallery items and the templates button emit through homeEmitter, while the tiles
 * and refill emit through fallbackEmitter. The view model's flows are collected last, once the
 * adapter and click handlers are in place.
 */
package com.wellevex.pokamax.ui.home.dashboard

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import base.BaseFragment
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.wellevex.pokamax.R
import com.wellevex.pokamax.data.Draft
import com.wellevex.pokamax.databinding.FragmentDashboardBinding
import com.wellevex.pokamax.ui.home.BottomSheetContent
import com.wellevex.pokamax.ui.web.WebViewArgs
import dagger.hilt.android.AndroidEntryPoint
import forms.Snackbars
import extensions.collectFlow
import extensions.collectErrors
import cardadapters.GalleryCardAdapter
import directions.WebViewDirections
import home.ActionFragmentHomeToFragmentBottomSheetCardPricing
import home.ActionFragmentHomeToFragmentLayout
import app.gallery.nav.GalleryOverviewToGalleryAction
import javax.inject.Inject
import navigation.NavigationEmitter
import decorations.SpacingItemDecoration

@AndroidEntryPoint
class FragmentDashboard : BaseFragment(R.layout.fragment_dashboard) {

	@Inject lateinit var homeEmitter: NavigationEmitter

	@Inject lateinit var fallbackEmitter: NavigationEmitter

	private val viewModel: VmDashboard by viewModels()

	private val ui by viewBinding(FragmentDashboardBinding::bind)

	override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		val ui = FragmentDashboardBinding.bind(view)

		// Tapping a gallery item navigates to that gallery by its id.
		val adapter = GalleryCardAdapter { item ->
			homeEmitter.emit(GalleryOverviewToGalleryAction(item.id))
		}

		ui.postCard.run {
			Glide.with(this@FragmentDashboard).load(R.drawable.dashboard_postcard).into(image)
			typeImage.setImageResource(R.drawable.ic_postcard)
			cardType.text = getString(R.string.postcard_type)
			info.setOnClickListener {
				// The pricing sheet gets the card type together with size and price strings taken
				// from resources.
				fallbackEmitter.emit(ActionFragmentHomeToFragmentBottomSheetCardPricing(BottomSheetContent(Draft.CardType.Normal, getString(R.string.postcard_size), getString(R.string.postcard_price))))
			}
			// The layout screen is opened for this tile's card type.
			card.setOnClickListener { fallbackEmitter.emit(ActionFragmentHomeToFragmentLayout(Draft.CardType.Normal)) }
		}

		ui.greetingCard.run {
			Glide.with(this@FragmentDashboard).load(R.drawable.dashboard_greeting_card).into(image)
			typeImage.setImageResource(R.drawable.ic_greeting_card)
			cardType.text = getString(R.string.greeting_card_type)
			info.setOnClickListener {
				fallbackEmitter.emit(ActionFragmentHomeToFragmentBottomSheetCardPricing(BottomSheetContent(Draft.CardType.GreetingsCard, getString(R.string.greeting_card_size), getString(R.string.greeting_card_price))))
			}
			card.setOnClickListener { fallbackEmitter.emit(ActionFragmentHomeToFragmentLayout(Draft.CardType.GreetingsCard)) }
		}

		ui.run {
			recycler.run {
				// With no item animator, paged items are inserted and updated without animation.
				itemAnimator = null
				this.adapter = adapter
				addItemDecoration(SpacingItemDecoration(R.dimen.activity_margin))
			}
			// Opens the gallery overview through a plain action id with no arguments.
			actionTemplates.setOnClickListener { homeEmitter.emit(ActionOnlyNavDirections(R.id.action_fragmentDashboard_to_fragmentGalleryOverview)) }
			refillContainer.setOnClickListener {
				// The web view opens with refill arguments and a localized title.
				fallbackEmitter.emit(WebViewDirections(args = WebViewArgs.RefillArgs(title = getString(R.string.refill_title))))
			}
		}

		// Each PagingData emitted by the cached pager replaces the adapter's current data.
		collectFlow(viewModel.state) { adapter.submitData(it) }
		collectFlow(viewModel.emptyState) { isEmpty ->
			ui.refillGroup.isGone = isEmpty
		}
		collectErrors(viewModel.messages) {
			// Each error message is shown as a snackbar on the root view.
			Snackbars.show(ui.root, it)
		}
	}
}
