/*
 * Shows the user's referral ID in a read-only field and shares a referral link through the system
 * share sheet. Both come from the profile that VmRecommendApp streams. Each non-null profile
 * emission refills the field and rebinds the share button, so a share always uses the latest
 * profile.
 */
package com.wellevex.pokamax.ui.home.profile.settings.recommendation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import android.content.Intent
import androidx.core.os.bundleOf
import base.BaseFragment
import com.wellevex.pokamax.R
import com.wellevex.pokamax.databinding.FragmentRecommendationBinding
import forms.Snackbars
import extensions.collectErrors
import extensions.collectFlow
import by.kirich1409.viewbindingdelegate.viewBinding

class FragmentRecommendApp : BaseFragment(R.layout.fragment_recommendation) {

    val viewModel by viewModels<VmRecommendApp>()
    val ui by viewBinding(FragmentRecommendationBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        collectErrors(viewModel.messages) { Snackbars.show(ui.root, it) }
        // A null key listener stops keyboard edits while the text can still be shown and selected.
        ui.inputText.keyListener = null

        // A null profile leaves the field and any earlier click listener as they were.
        collectFlow(viewModel.state) { profile ->
            if (profile == null) {
                return@collectFlow
            }

            ui.inputText.setText(profile.humanId)
            // This replaces the previous listener on each emission, so a click uses the newest
            // recruitingUrl.
            ui.actionButton.setOnClickListener {
                // The event is logged before the chooser opens, so it counts attempts rather than
                // completed shares.
                viewModel.analytics.logEvent(bundleOf("SHARE" to ""), "MANUAL_REFER")
                val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.refer_share_title))
                    .putExtra(Intent.EXTRA_TEXT, getString(R.string.refer_share_text, profile.recruitingUrl))
                startActivity(Intent.createChooser(intent, getString(R.string.general_share)))
            }
        }

        ui.toolbar.setOnBackListener {
            activity?.onBackPressed()
        }
    }
}
