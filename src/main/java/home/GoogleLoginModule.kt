package home

import analytics.AnalyticsService
import androidx.core.os.bundleOf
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


    suspend fun login(token: String) {
        val params = bundleOf("LOGIN" to "GOOGLE")
        analyticsService.logEvent(params, "ACCOUNT")

        profileRepo.deviceInfo.refresh()
        val result = profileRepo.loginWithAssertion(token, "com.pokamax:params:oauth:grant-type:google")
        when (result) {
            is TokenResult.AuthError -> errorNotifier.show(R.string.error_invalid_credentials)
            is TokenResult.HttpError -> errorNotifier.show(R.string.error_something_went_wrong)
            is TokenResult.ExceptionError -> errorNotifier.report(result.throwable)
            is TokenResult.Success -> {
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
