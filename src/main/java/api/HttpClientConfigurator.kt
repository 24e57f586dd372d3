package api

import android.content.Context
import android.os.Build
import app.device.getDeviceId
import app.network.HeaderInterceptor
import app.network.HeaderName
import com.wellevex.pokamax.R
import okhttp3.OkHttpClient

/**
 * The app's OkHttp setup, given to `OAuthClient.Builder.applyToOkHttp` (app/di/AppComponent.kt): a
 * [HeaderInterceptor] that sends the app's default headers ([HeaderInterceptor.allHeaders]) with every request,
 * each with a request id of its own.
 */
class HttpClientConfigurator(private val context: Context) : (OkHttpClient.Builder) -> Unit {

    override fun invoke(builder: OkHttpClient.Builder) {
        val interceptor = HeaderInterceptor(context)
        // Each request gets a fresh request id from the interceptor, so XRequestId needs no fixed
        // value.
        interceptor.addRequestId = true
        for (name in HeaderInterceptor.allHeaders) {
            // Names whose value is null are skipped and never set as a header.
            valueOf(name)?.let { interceptor.setHeader(name.headerValue, it) }
        }
        builder.addInterceptor(interceptor)
    }

    private fun valueOf(name: HeaderName): String? {
        // Read again for each name of allHeaders, since valueOf runs once per header.
        val appName = context.getString(R.string.app_name)
        val appVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        // The when is exhaustive over HeaderName, so a new header name needs a branch here.
        return when (name) {
            HeaderName.XAppName -> appName
            HeaderName.XAppVersion -> appVersion
            // For example "App/1.2 (Android 14; ModelX)".
            HeaderName.XUserAgent -> "$appName/$appVersion (Android ${Build.VERSION.RELEASE}; ${Build.MODEL})"
            HeaderName.XDeviceId -> getDeviceId(context)
            HeaderName.XDeviceVendorName -> Build.MANUFACTURER
            HeaderName.XDeviceModelName -> Build.MODEL
            HeaderName.XOsName -> "Android"
            HeaderName.XOsVersion -> Build.VERSION.RELEASE
            HeaderName.Accept -> "application/json"
            // a new one for each request (addRequestId)
            HeaderName.XRequestId -> null
        }
    }
}
