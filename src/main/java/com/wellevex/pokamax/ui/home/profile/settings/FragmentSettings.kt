package com.wellevex.pokamax.ui.home.profile.settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import base.ActionClickListener
import base.BaseFragment
import base.NavigationClickListener
import com.google.android.material.datepicker.r_2
import com.wellevex.pokamax.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentSettingsBinding
import device.deviceId
import javax.inject.Inject
import listeners.IndexedClickListener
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

        ui.toolbar.setOnBackListener {
            activity?.onBackPressed()
        }

        // Shared listener classes pick their action by the index passed in
        ui.itemTerms.setOnClickListener(ActionClickListener(this, 0))
        ui.itemAbout.setOnClickListener(NavigationClickListener(this, 0))
        ui.itemRateApp.setOnClickListener(IndexedClickListener(16, this))
        ui.itemRecommendApp.setOnClickListener(r_2(17, this))
        ui.itemFaq.setOnClickListener(ActionClickListener(this, 1))
        ui.itemImprint.setOnClickListener(NavigationClickListener(this, 1))
        ui.versionInfo.text = "Version 6.0.6- 344\n" + requireContext().deviceId
    }

}
