/*
 * Runs Google sign-in through to a loaded session. onSignInResult takes the result of the sign-in
 * activity, extracts the signed-in account and hands its server auth code to login. login
 * exchanges that code through ProfileRepo for tokens, then fetches the user's own profile and the
 * contacts. Each failure goes to ErrorNotifier, either as a shown message or as a reported
 * throwable, and nothing is returned to the caller.
 */
package home

import analytics.AnalyticsService
import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.core.os.bundleOf
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.wellevex.pokamax.R
import db.ErrorNotifier
import de.galdabex.oauth.TokenResult
import app.repo.ContactRepo
import app.repo.ProfileRepo
import result.AuthResult

class GoogleLoginModule(
    private val profileRepo: ProfileRepo,
    private val contactRepo: ContactRepo,
    private val errorNotifier: ErrorNotifier,
    private val analyticsService: AnalyticsService,
) {

    /** The result of Google's sign-in screen: logs in with the account's server auth code (nothing when cancelled). */
    suspend fun onSignInResult(result: ActivityResult) {
        // Any other result code, such as the user backing out, ends the flow without a report.
        if (result.resultCode != Activity.RESULT_OK) return
        val account = try {
            // getResult rethrows a failed sign-in as the ApiException caught below.
            GoogleSignIn.getSignedInAccountFromIntent(result.data).getResult(ApiException::class.java)
        } catch (e: ApiException) {
            errorNotifier.report(e)
            return
        }
        // When the account has no server auth code, login is skipped with no notice.
        account.serverAuthCode?.let { login(it) }
    }

    suspend fun login(token: String) {
        val params = bundleOf("LOGIN" to "GOOGLE")
        // The event is logged before any network call, so a failed login attempt is still counted.
        analyticsService.logEvent(params, "ACCOUNT")

        profileRepo.deviceInfo.refresh()
        val result = profileRepo.loginWithAssertion(token, "com.pokamax:params:oauth:grant-type:google")
        when (result) {
            is TokenResult.AuthError -> errorNotifier.show(R.string.error_invalid_credentials)
            is TokenResult.HttpError -> errorNotifier.show(R.string.error_something_went_wrong)
            is TokenResult.ExceptionError -> errorNotifier.report(result.throwable)
            is TokenResult.Success -> {
                // The profile and contacts loads are independent: a failed profile fetch is
                // reported and does not stop the contacts load.
                val userResult = profileRepo.fetchSelf()
                if (userResult is AuthResult.Failure) {
                    errorNotifier.report(userResult.error)
                }

                val contactsResult = contactRepo.loadContacts()
                if (contactsResult is AuthResult.Failure) {
                    errorNotifier.report(contactsResult.error)
                }
            }
        }
    }
}
