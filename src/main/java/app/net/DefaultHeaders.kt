package app.net

import android.content.Context
import android.os.Build
import app.device.getDeviceId
import app.network.HeaderName

/** The headers that name the app and the device (HeaderName), for requests the app makes outside Retrofit (the web view). */
fun defaultHeaders(context: Context): Map<String, String> = mapOf(
    HeaderName.XAppName.headerValue to context.packageName,
    HeaderName.XAppVersion.headerValue to context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty(),
    HeaderName.XDeviceId.headerValue to getDeviceId(context),
    HeaderName.XDeviceVendorName.headerValue to Build.MANUFACTURER,
    HeaderName.XDeviceModelName.headerValue to Build.MODEL,
    HeaderName.XOsName.headerValue to "Android",
    HeaderName.XOsVersion.headerValue to Build.VERSION.RELEASE,
)
