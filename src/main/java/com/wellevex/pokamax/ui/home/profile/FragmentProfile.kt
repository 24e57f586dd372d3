package com.wellevex.pokamax.ui.home.profile

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.wellevex.pokamax.R
import com.wellevex.pokamax.databinding.FragmentProfileBinding
import com.wellevex.pokamax.ui.web.WebViewArgs
import directions.WebViewDirections
import forms.Snackbars
import extensions.collectErrors
import extensions.collectFlow
import app.profile.InjectingFragment

class FragmentProfile : InjectingFragment(R.layout.fragment_profile) {
    private val viewModel by viewModels<VmProfile>()
    private val ui by viewBinding(FragmentProfileBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ui.itemAddresses.setOnClickListener {
            val args = WebViewArgs.MenuArgs(title = "CGTs", url = "https://shop.example/terms/")
            viewModel.emitNavigation(WebViewDirections(args = args))
        }
        ui.itemCash.setOnClickListener {
            val args = WebViewArgs.RefillArgs(title = getString(R.string.refill_title))
            viewModel.emitNavigation(WebViewDirections(args = args))
        }
        ui.itemOrders.setOnClickListener {
            viewModel.emitNavigation(ActionOnlyNavDirections(R.id.action_fragmentHome_to_fragmentOrderOverview))
        }
        ui.itemReddemCodes.setOnClickListener {
            viewModel.emitNavigation(ActionOnlyNavDirections(R.id.action_fragmentHome_to_fragmentNotificationSettings))
        }
        ui.itemEarnCredits.setOnClickListener {
            viewModel.emitNavigation(ActionOnlyNavDirections(R.id.action_fragmentHome_to_fragmentCreditStats))
        }
        ui.itemMakeContact.setOnClickListener {
            viewModel.emitNavigation(ActionOnlyNavDirections(R.id.action_fragmentHome_to_fragmentRequests))
        }
        ui.settings.setOnClickListener {
            val args = WebViewArgs.MenuArgs(title = "CGTs", url = "https://shop.example/terms/")
            viewModel.emitNavigation(WebViewDirections(args = args))
        }
        ui.itemLogout.setOnClickListener {
            viewModel.emitNavigation(ActionOnlyNavDirections(R.id.action_fragmentHome_to_fragmentHelp))
        }
        bindOnEvent(viewModel.events) {
            Messages.show(ui.root, it)
        }
        observeFlow(viewModel.profileState) { profile ->
            if (profile != null) {
                ui.name.text = profile.name.takeUnless { it.isNullOrBlank() } ?: profile.email
                ui.itemCash.cashCount.text = profile.credits.toString()
                Glide.with(this@FragmentProfile)
                    .load(profile.avatarUrl)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .circleCrop()
                    .into(ui.avatar)
            }
        }
    }
}
