/*
 * Parcelable arguments for the web screen, with one subtype per kind of page; each supplies a url
 * and a title, and some fix one of them.
 */
package com.wellevex.pokamax.ui.web

import android.os.Parcelable
import androidx.annotation.Keep
import app.di.ApiConfig
import com.wellevex.pokamax.data.DraftId
import kotlinx.parcelize.Parcelize

@Keep
sealed class WebViewArgs : Parcelable {
    abstract val url: String

    abstract val title: String

    @Keep
    @Parcelize
    data class SimpleArgs(
        override val title: String,
        override val url: String
    ) : WebViewArgs()

    @Keep
    @Parcelize
    data class DraftPaymentArgs(
        override val url: String,
        val draftId: DraftId
    ) : WebViewArgs() {
        /**
         * Payment pages have no title.
         */
        override val title: String
            get() = ""
    }

    @Keep
    @Parcelize
    data class RefillArgs(
        override val title: String,
    ) : WebViewArgs() {
        /**
         * As a getter outside the constructor, this value is not parcelled; it is read from
         * ApiConfig on each access.
         */
        override val url: String
            get() = ApiConfig.creditPacksUrl
    }
}
