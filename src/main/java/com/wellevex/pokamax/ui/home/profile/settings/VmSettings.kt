/*
 * Hilt view model for the settings screen that holds an injected AnalyticsService.
 */
package com.wellevex.pokamax.ui.home.profile.settings

import analytics.AnalyticsService
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class VmSettings @Inject constructor(
    private val analyticsService: AnalyticsService
) : ViewModel()
