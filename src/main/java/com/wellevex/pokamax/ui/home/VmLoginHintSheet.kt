/*
 * Backs the login hint sheet. One ErrorNotifier is shared between GoogleLoginModule and the
 * fragment, so sign-in failures reach the fragment's snackbar collector. The profile stream tells
 * the fragment when to close. The emitters and settingsRepo are public so the fragment can call
 * them directly.
 */
package com.wellevex.pokamax.ui.home

import androidx.lifecycle.ViewModel
import analytics.AnalyticsService
import db.ErrorNotifier
import app.events.Emitter
import navigation.NavigationEmitter
import home.GoogleLoginModule
import app.model.Profile
import app.repo.ContactRepo
import app.repo.ProfileRepo
import app.repo.SettingsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

@HiltViewModel
class VmLoginHintSheet @Inject constructor(
    profileRepo: ProfileRepo,
    contactRepo : ContactRepo ,
    val navEmitter: NavigationEmitter,
    val homeEmitter: Emitter<HomeEvent> ,
    val settingsRepo: SettingsRepository,
    analyticsService: AnalyticsService
) : ViewModel() {
    /**
     * This same instance goes to hintChecker and is collected by the fragment; creating a separate
     * one for either side would stop error delivery.
     */
    val pendingState : ErrorNotifier = ErrorNotifier()

    val profiles : Flow <Profile?> = profileRepo.observeProfile()

    /**
     * Created once per view model, so a sign-in result arriving after a configuration change still
     * reaches the same module.
     */
    val hintChecker = GoogleLoginModule (profileRepo, contactRepo , pendingState , analyticsService)
}
