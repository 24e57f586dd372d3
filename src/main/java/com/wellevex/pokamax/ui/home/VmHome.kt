/*
 * Drives the home screen: it exposes the stored profile and derives from it, together with the
 * logged-in setting, whether the login hint sheet should appear. It also passes along emitters for
 * home events and navigation.
 */
package com.wellevex.pokamax.ui.home

import androidx.lifecycle.ViewModel
import app.events.Emitter
import navigation.NavigationEmitter
import app.model.Profile
import app.repo.ProfileRepo
import app.repo.SettingsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

@HiltViewModel
class VmHome @Inject constructor(
    profileRepo: ProfileRepo,
    val emitter: Emitter<HomeEvent>,
    val homeEmitter: NavigationEmitter,
    settingsRepo: SettingsRepository
) : ViewModel() {

    val profile: Flow<Profile?> = profileRepo.observeProfile()  // Flow<Profile?>;

    // true while there is no profile and the stored flag is not set
    val showLoginHint = combine (profile, settingsRepo.loggedInFlow){
        profile: Profile? , loggedIn : Boolean ->
        profile == null && !loggedIn
    }
}
