/*
 * Prepares the app's session and data at launch and reacts to login failures while the screen
 * model lives. `startup` seeds local fonts, treats a stored token as logged in or else falls back
 * to `registerGuest`, then fetches fonts, papers and contacts in the background. The `init` block
 * listens to OAuth results; on failures it erases local contacts, drafts and profile and then logs
 * in as a guest. `registerGuest` is the shared path that updates `loading` and reports to
 * `errors`.
 */
package com.wellevex.pokamax.ui.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import app.forms.toAuthResult
import com.wellevex.pokamax.R
import de.galdabex.oauth.sendOAuthResults
import de.galdabex.oauth.OAuthClient
import de.galdabex.oauth.objects.OAuth
import de.galdabex.oauth.objects.OAuthError
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import navigation.NavigationEmitter
import db.ErrorNotifier
import app.repo.ContactRepo
import app.repo.DraftRepo
import app.repo.FontRepo
import app.repo.GalleryRepo
import app.repo.PaperRepo
import app.repo.ProfileRepo
import app.repo.SettingsRepository
import result.AuthResult

class VmMain(
    private val profileRepo: ProfileRepo,
    val navEmitter: NavigationEmitter,
    val fontRepo: FontRepo,
    val paperRepo: PaperRepo,
    private val contactRepo: ContactRepo,
    private val draftRepo: DraftRepo,
    oAuthClient: OAuthClient,
    val settingsRepo: SettingsRepository,
    private val galleryRepo: GalleryRepo
) : ViewModel() {
    /**
     * Collects failures from guest login and from the background font and paper fetches.
     */
    val errors = ErrorNotifier()

    /**
     * Written only by `registerGuest`: false after a successful guest login, true after a failed
     * one.
     */
    val loading = MutableStateFlow(false)

    init {
        // On auth errors other than a user-cancelled one, wipe local data and fall back to a guest login.
        callbackFlow { sendOAuthResults(oAuthClient) }.onEach {
            when (it) {
                is AuthResult.Failure -> {
                    if (it.error.reason != OAuthError.Reason.UnauthorizedByUser) {
                        // Local data is wiped before the guest login, so the guest session starts
                        // without the previous account's contacts, drafts or profile.
                        contactRepo.contactDao.deleteAll()
                        draftRepo.deleteAllDrafts()
                        profileRepo.profileDao.deleteAll()
                        val registered = registerGuest()
                        if (registered is AuthResult.Failure) {
                            // If even the guest login fails, the app navigates back to the splash
                            // screen.
                            navEmitter.emit(ActionOnlyNavDirections(R.id.action_global_fragmentSplash))
                        }
                        if (registered is AuthResult.Success) {
                            registered.value
                            contactRepo.loadContacts()
                        }
                    }
                }

                is AuthResult.Success -> {}
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Clears cached gallery images and contacts, then saves the language code from the activity's
     * resources when it differs. For example, a stored "en" with a resource code of "de" becomes
     * "de". The change is then flushed.
     */
    suspend fun applyLanguage(activity: ActivityMain) {
        galleryRepo.galleryImageDao.deleteAll()
        contactRepo.contactDao.deleteAll()
        val currentLanguageCode = activity.getString(R.string.language_code)
        val languageSetting = settingsRepo.languageSetting
        if (currentLanguageCode != languageSetting.get()) languageSetting.set(currentLanguageCode)
        settingsRepo.flush()
    }

    suspend fun registerGuest(): AuthResult<Throwable, OAuth> =
        profileRepo.loginAsGuest().toAuthResult().let {
            if (it is AuthResult.Success) {
                it.value
                loading.value = false
            }
            if (it is AuthResult.Failure) {
                it.error
                errors.report(it.error)
                loading.value = true
            }
            it
        }

    suspend fun startup(): AuthResult<Throwable, Unit> {
        // Bundled fonts are inserted only when none exist locally.
        if (!fontRepo.hasLocalFonts()) {
            fontRepo.insertLocalFonts()
        }
        //check if you are logged in
        val result = if (profileRepo.oAuthClient.tokenStore.get() != null) {
            AuthResult.Success(Unit)
        } else {
            // if you have no more tokens, try to get a guest token.
            when (val guestAuthResult = registerGuest()) {
                is AuthResult.Success -> {
                    guestAuthResult.value
                    AuthResult.Success(Unit)
                }

                is AuthResult.Failure -> {
                    AuthResult.Failure(guestAuthResult.error)
                }
            }
        }
        // Runs without being awaited, so `startup` returns before these fetches finish. They run
        // in order: fonts, then papers, then contacts. Their failures go to `errors` and do not
        // affect the returned result.
        viewModelScope.launch {
            when (val fonts = fontRepo.fetchFonts()) {
                is AuthResult.Failure -> {
                    errors.report(fonts.error)
                }

                is AuthResult.Success -> {}
            }
            when (val fetchPapersResult = paperRepo.getPapers()) {
                is AuthResult.Failure -> {
                    errors.report(fetchPapersResult.error)
                }

                is AuthResult.Success -> {}
            }
            contactRepo.loadContacts()
        }


        // Reflects only the token check or the guest login.
        return result
    }
}
