/*
 * Supplies the profile screen with a profile stream from the repository and an error notifier that
 * the screen collects. It also forwards navigation requests to a shared emitter.
 */
package com.wellevex.pokamax.ui.home.profile

import analytics.AnalyticsService
import androidx.lifecycle.ViewModel
import androidx.navigation.NavDirections
import de.galdabex.oauth.OAuthClient
import db.ErrorNotifier
import navigation.NavigationEmitter
import app.repo.ContactRepo
import app.repo.DraftRepo
import app.repo.ProfileRepo

class VmProfile(
    val profileRepo: ProfileRepo,
    val draftRepo: DraftRepo,
    val contactsRepo: ContactRepo,
    @JvmField val analyticsService: AnalyticsService,
    val oAuthClient: OAuthClient,
    @JvmField val mainEmitter: NavigationEmitter
) : ViewModel() {
    val events = ErrorNotifier()

    /**
     * Obtained once when the view model is built, so every collector reads this same stream
     * object.
     */
    val profileState = profileRepo.observeProfile()

    /**
     * Screens hand their directions here instead of navigating themselves; the shared emitter
     * carries them on.
     */
    fun emitNavigation(action: NavDirections) {
        mainEmitter.emit(action)
    }
}
