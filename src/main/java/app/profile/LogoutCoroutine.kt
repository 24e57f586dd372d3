package app.profile

import com.wellevex.pokamax.ui.home.profile.VmProfile
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The confirmed logout's job (ConfirmDialogListener), missing from the tree: forgets the OAuth token, wipes the
 * local profile, drafts and contacts, and logs in as a guest again, as the app's start does. [completion] is the
 * continuation slot of the compiled lambda the listener constructs.
 */
class LogoutCoroutine(private val viewModel: VmProfile, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.oAuthClient.tokenStore.setAuth(null)
        viewModel.contactsRepo.contactDao.deleteAll()
        viewModel.draftRepo.deleteAllDrafts()
        viewModel.profileRepo.profileDao.deleteAll()
        // Runs last: the token is cleared and the old profile deleted before it, so the guest
        // login starts with neither.
        viewModel.profileRepo.loginAsGuest()
    }
}
