/*
 * A ViewModel for the web page screen. It reads a WebViewArgs from the saved state, builds request
 * headers that carry the current bearer token, and finishes a payment order named in a page URL.
 * It also deletes drafts and logs conversion analytics. The analytics keys depend on the args
 * subtype: SimpleArgs logs nothing, DraftPaymentArgs logs under BUY_POSTCARD, and any other
 * subtype logs under BUY_CREDITS. Because args is resolved once during construction, a missing or
 * null "data" argument makes creating the ViewModel fail.
 */
package com.wellevex.pokamax.ui.web

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsService
import db.ErrorNotifier
import app.forms.toAuthResult
import app.net.defaultHeaders
import app.repo.DraftRepo
import app.repo.PaymentRepo
import result.AuthResult
import com.wellevex.pokamax.R
import com.wellevex.pokamax.data.DraftId
import com.wellevex.pokamax.ui.draft.edit.LayoutType
import com.wellevex.pokamax.ui.web.WebViewArgs.DraftPaymentArgs
import com.wellevex.pokamax.ui.web.WebViewArgs.SimpleArgs
import de.galdabex.oauth.OAuthClient
import java.io.Serializable
import kotlinx.coroutines.launch

@Suppress("unused")
@SuppressLint("StaticFieldLeak")
class VmWebView(
    private val context: Context,
    state: SavedStateHandle,
    private val oAuthClient: OAuthClient,
    private val paymentRepo: PaymentRepo,
    private val draftRepo: DraftRepo,
    private val analyticsService: AnalyticsService
) : ViewModel() {
    // Navigation argument "data", read the way Safe Args reads it
    val args: WebViewArgs = run {
        // The key is checked before get so that an absent key and a stored null fail with
        // different messages.
        if (!state.contains("data")) {
            throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
        }
        if (!Parcelable::class.java.isAssignableFrom(WebViewArgs::class.java) &&
            !Serializable::class.java.isAssignableFrom(WebViewArgs::class.java)
        ) {
            throw UnsupportedOperationException(
                WebViewArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        state.get<WebViewArgs>("data")
            ?: throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value")
    }

    /**
     * Receives the error from a failed finishOrder.
     */
    val errorLogger = ErrorNotifier()

    suspend fun finishOrder(shortUrl: String) {
        paymentRepo.finishOrder(shortUrl.substringAfter("/orders/").substringBefore('/')).also { authResult ->
            if (authResult is AuthResult.Success) {
                // A local copy, so the type check below smart-casts it.
                val args = args
                if (args is DraftPaymentArgs) {
                    // If no draft with this id exists, no event is logged.
                    val draft = draftRepo.fullDraftDao.getById(args.draftId)
                    if (draft != null) {
                        analyticsService.logEvent(
                            bundleOf(
                                "POSTCARD_STYLE" to when (draft.draft.layoutType) {
                                    LayoutType.Double -> "2 ${context.getString(R.string.pictures)}"
                                    LayoutType.Three, LayoutType.ThreeLong -> "3 ${context.getString(R.string.pictures)}"
                                    LayoutType.Four, LayoutType.FourLong -> "4 ${context.getString(R.string.pictures)}"
                                    LayoutType.Six -> "6 ${context.getString(R.string.pictures)}"
                                    else -> "Classic"
                                }
                            ),
                            "UPLOAD_ORDER"
                        )
                    }
                }
            }

            // Only Failure is reported; other results are neither logged nor reported.
            if (authResult is AuthResult.Failure) {
                errorLogger.report(authResult.error)
            }
        }
    }

    /**
     * Default headers go in first, so the Authorization entry overwrites any default with the same
     * name. A read-only copy is returned.
     */
    fun buildHeaders(context: Context): Map<String, String> {
        val headers = mutableMapOf<String, String>()
        headers.putAll(defaultHeaders(context))
        // With no stored token, the request carries only the default headers.
        oAuthClient.tokenStore.get()
            ?.let { token -> headers[oAuthClient.authorizationHeader] = "Bearer ${token.accessToken}" }

        return headers.toMap()
    }

    // Reports an aborted purchase; plain pages are not tracked
    fun trackAbort() {
        val args = args
        // Plain pages log no conversion event.
        if (args is SimpleArgs) return

        analyticsService.logEvent(
            eventBundle = bundleOf(
                if (args is DraftPaymentArgs) "BUY_POSTCARD" to "USER ABORT"
                else "BUY_CREDITS" to "ABORT"
            ),
            analyticsEvent =
                "CONVERSION"
        )
    }

    // The payment page's other outcomes, reported as trackAbort reports an abort
    fun sendSuccessEvent() = trackConversion("SUCCESS")

    fun sendErrorEvent() = trackConversion("ERROR")

    fun sendAlreadyPaidEvent() = trackConversion("ALREADY PAID")

    /**
     * The outcome goes under the same key for both kinds. For example, sendErrorEvent with
     * RefillArgs logs {"BUY_CREDITS": "ERROR"} as "CONVERSION".
     */
    private fun trackConversion(outcome: String) {
        val args = args
        if (args is SimpleArgs) return
        analyticsService.logEvent(bundleOf((if (args is DraftPaymentArgs) "BUY_POSTCARD" else "BUY_CREDITS") to outcome), "CONVERSION")
    }

    // The draft became an order: its payment page is open
    fun deleteDraftById(draftId: DraftId) {
        // The deletion runs in viewModelScope, so the caller does not wait, and it is cancelled if
        // the ViewModel is cleared first.
        viewModelScope.launch { draftRepo.delete(draftId) }
    }

    /**
     * Suspends while the token is refreshed and maps the outcome to an AuthResult.
     */
    suspend fun tryRefreshToken() = oAuthClient.refreshAuth().toAuthResult()
}
