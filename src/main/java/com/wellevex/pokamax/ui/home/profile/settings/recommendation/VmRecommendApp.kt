/*
 * Gives the referral screen the profile stream from ProfileRepo, the analytics service and its own
 * ErrorNotifier for messages.
 */
package com.wellevex.pokamax.ui.home.profile.settings.recommendation

import analytics.AnalyticsService
import androidx.lifecycle.ViewModel
import db.ErrorNotifier
import app.repo.ProfileRepo

class VmRecommendApp(
    profileRepo: ProfileRepo,
    analyticsService: AnalyticsService,
) : ViewModel() {

    val analytics = analyticsService
    val messages = ErrorNotifier()

    val state = profileRepo.observeProfile()
}
