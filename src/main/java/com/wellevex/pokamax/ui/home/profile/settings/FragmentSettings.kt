/*
 * Builds the settings screen by wiring each row's click to a destination. Web pages go through
 * openPage, which sends WebViewDirections through the injected NavigationEmitter. The store link
 * instead starts an external view intent. The version text joins a fixed label with the device id.
 */
package com.wellevex.pokamax.ui.home.profile.settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import android.content.Intent
import base.BaseFragment
import android.net.Uri
import androidx.navigation.ActionOnlyNavDirections
import com.wellevex.pokamax.R
import dagger.hilt.android.AndroidEntryPoint
import com.wellevex.pokamax.databinding.FragmentSettingsBinding
import app.device.getDeviceId
import javax.inject.Inject
import com.wellevex.pokamax.ui.web.WebViewArgs
import directions.WebViewDirections
import navigation.NavigationEmitter
import by.kirich1409.viewbindingdelegate.viewBinding

@AndroidEntryPoint
class FragmentSettings : BaseFragment(R.layout.fragment_settings) {
    @Inject
    lateinit var tracker: NavigationEmitter

    private val viewModel by viewModels<VmSettings>()
    val ui by viewBinding(FragmentSettingsBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ui = FragmentSettingsBinding.bind(view)

        ui.toolbar.setOnBackListener {
            activity?.onBackPressed()
        }

        // The pages open in the web view, the store page in its app
        ui.itemTerms.setOnClickListener { openPage(R.string.settings_terms, R.string.settings_terms_url) }
        ui.itemAbout.setOnClickListener { openPage(R.string.settings_about, R.string.settings_about_url) }
        // Starts an ACTION_VIEW intent for the store URL and leaves the choice of handler to the
        // system.
        ui.itemRateApp.setOnClickListener { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.settings_store_url)))) }
        // Emits a navigation action that carries no arguments.
        ui.itemRecommendApp.setOnClickListener { tracker.emit(ActionOnlyNavDirections(R.id.action_fragmentSettings_to_fragmentRecommendApp)) }
        ui.itemFaq.setOnClickListener { openPage(R.string.settings_faq, R.string.settings_faq_url) }
        ui.itemImprint.setOnClickListener { openPage(R.string.settings_imprint, R.string.settings_imprint_url) }
        // The newline puts the device id on its own line below the fixed version label.
        ui.versionInfo.text = "Version 6.0.6- 344\n" + getDeviceId(requireContext())
    }

    /**
     * Takes string resource ids and resolves them here with getString, so it must only run while
     * the fragment is attached.
     */
    private fun openPage(title: Int, url: Int) =
        tracker.emit(WebViewDirections(WebViewArgs.SimpleArgs(getString(title), getString(url))))

}
