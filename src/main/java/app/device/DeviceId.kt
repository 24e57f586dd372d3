package app.device

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

/** The id the server knows this device by (its guest account is bound to it). */
@SuppressLint("HardwareIds")
fun getDeviceId(context: Context): String =
    Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
