/*
 * Shows the user's profile screen: a header with name, credit balance and avatar, plus menu items
 * that lead to other screens. Click handlers either pass a NavDirections to the view model's
 * emitNavigation or attach listener objects built from this fragment and an index. Once the view
 * exists, two flows from the view model are collected: error events, shown as snackbars, and the
 * profile state, which refills the header whenever a non-null profile arrives.
 */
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
import base.BaseFragment
import app.profile.ProfileMenuListener
import app.profile.ProfileNavigationListener
import kotlin.reflect.KProperty

class FragmentProfile : BaseFragment(R.layout.fragment_profile) {
    val viewModel by viewModels<VmProfile>()
    private val ui by viewBinding(FragmentProfileBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds a fresh FragmentProfileBinding from the given view; this local shadows the
        // delegated ui property for the rest of the method, so every handler below uses it.
        val ui = FragmentProfileBinding.bind(view)

        ui.itemAddresses.setOnClickListener(ProfileNavigationListener(this, 0))
        ui.itemCash.setOnClickListener {
            // Cash opens a web view in refill mode, titled with the refill_title string, routed
            // through the view model like the other destinations.
            val args = WebViewArgs.RefillArgs(title = getString(R.string.refill_title))
            viewModel.emitNavigation(WebViewDirections(args = args))
        }
        ui.itemOrders.setOnClickListener {
            viewModel.emitNavigation(ActionOnlyNavDirections(R.id.action_fragmentHome_to_fragmentOrderOverview))
        }
        ui.itemReddemCodes.setOnClickListener(ProfileMenuListener(this, 0))
        ui.itemEarnCredits.setOnClickListener {
            viewModel.emitNavigation(ActionOnlyNavDirections(R.id.action_fragmentHome_to_fragmentRecommendApp))
        }
        ui.itemMakeContact.setOnClickListener {
            viewModel.emitNavigation(ActionOnlyNavDirections(R.id.action_fragmentHome_to_fragmentContact))
        }
        ui.settings.setOnClickListener(ProfileNavigationListener(this, 1))
        ui.itemLogout.setOnClickListener(ProfileMenuListener(this, 1))
        collectErrors(viewModel.events) {
            Snackbars.show(ui.root, it)
        }
        // A null profile leaves the header as it is; each non-null value overwrites the name,
        // credit count and avatar.
        collectFlow(viewModel.profileState) { profile ->
            if (profile != null) {
                ui.name.text = profile.name.takeUnless { it.isNullOrBlank() } ?: profile.email
                ui.itemCash.cashCount.text = profile.credits.toString()
                // Tying the Glide request to this fragment lets the load follow its lifecycle; the
                // avatar is circle-cropped and cross-faded in.
                Glide.with(this@FragmentProfile)
                    .load(profile.avatarUrl)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .circleCrop()
                    .into(ui.avatar)
            }
        }
    }

    companion object {
        /** The delegated properties, as the decompiled listeners (app/profile) read them. */
        @JvmField
        val delegatedProperties = arrayOf<KProperty<Any>>(FragmentProfile::viewModel, FragmentProfile::ui)
    }
}
