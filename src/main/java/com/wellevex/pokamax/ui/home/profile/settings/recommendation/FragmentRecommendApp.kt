package com.wellevex.pokamax.ui.home.profile.settings.recommendation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.recommend.BaseRecommendAppFragment
import com.wellevex.pokamax.R
import databinding.FragmentRecommendationBinding
import forms.Snackbars
import extensions.collectErrors
import extensions.collectFlow
import listeners.RecommendClickListener
import by.kirich1409.viewbindingdelegate.viewBinding

class FragmentRecommendApp : BaseRecommendAppFragment(R.layout.fragment_recommendation) {

    val viewModel by viewModels<VmRecommendApp>()
    val ui by viewBinding(FragmentRecommendationBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeErrors(viewModel.messages) { Snackbars.show(ui.root, it) }
        ui.inputText.keyListener = null

        observeFlow(viewModel.state) { profile ->
            if (profile == null) {
                return@observeFlow
            }

            ui.inputText.setText(profile.humanId)
            ui.actionButton.setOnClickListener(RecommendClickListener(this, profile, 2))
        }

        ui.toolbar.setOnBackListener {
            activity?.onBackPressed()
        }
    }
}
