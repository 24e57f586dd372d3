package com.wellevex.pokamax.ui.home.dashboard

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.wellevex.pokamax.R
import com.wellevex.pokamax.databinding.FragmentDashboardBinding
import dagger.hilt.android.AndroidEntryPoint
import forms.Snackbars
import extensions.collectFlow
import extensions.collectErrors
import c9.GalleryCardAdapter
import home.OpenPostcard
import javax.inject.Inject
import navigation.NavigationEmitter
import widgets.VerticalSpaceDecoration

@AndroidEntryPoint
class FragmentDashboard : Fragment(R.layout.fragment_dashboard) {

	@Inject lateinit var homeEmitter: NavigationEmitter

	@Inject lateinit var fallbackEmitter: NavigationEmitter

	private val viewModel: VmDashboard by viewModels()

	private val ui by viewBinding(FragmentDashboardBinding::bind)

	override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		val adapter = GalleryCardAdapter { item ->
			homeEmitter(OpenPostcard(item.id))
		}

		ui.postCard.run {
			Glide.with(this@FragmentDashboard).load(R.drawable.dashboard_postcard).into(image)
			typeImage.setImageResource(R.drawable.ic_postcard)
			cardType.text = getString(R.string.postcard_type)
			info.setOnClickListener {
				fallbackEmitter(openInfo(PostcardTipsFragment::class, ui))
			}
			card.setOnClickListener { fallbackEmitter(openHome(EditorType.portrait)) }
		}

		ui.greetingCard.run {
			Glide.with(this@FragmentDashboard).load(R.drawable.dashboard_greeting_card).into(image)
			typeImage.setImageResource(R.drawable.ic_greeting_card)
			cardType.text = getString(R.string.greeting_card_type)
			info.setOnClickListener {
				fallbackEmitter(openInfo(GreetingTipsFragment::class, ui))
			}
			card.setOnClickListener { fallbackEmitter(openHome(EditorType.landscape)) }
		}

		ui.run {
			recycler.run {
				itemAnimator = null
				this.adapter = adapter
				addItemDecoration(VerticalSpaceDecoration(R.dimen.activity_margin))
			}
			actionTemplates.setOnClickListener { fallbackEmitter(openGallery(it)) }
			refillContainer.setOnClickListener {
				fallbackEmitter(openOnboarding(baseProfile = true, it))
			}
		}

		collectWhenStarted(viewModel.state) { adapter.submitData(it) }
		collectWhenStarted(viewModel.emptyState) { isEmpty ->
			ui.refillGroup.isGone = isEmpty
		}
		observeMessages(viewModel.messages) {
			Snackbars.show(ui.root, it)
		}
	}
}
