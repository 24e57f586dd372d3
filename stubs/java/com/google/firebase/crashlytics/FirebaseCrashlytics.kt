// Stands in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which the registry does not
// serve: a recorded exception goes to the device log (android.util.Log) instead of a Crashlytics report.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {

    fun recordException(throwable: Throwable) {
        Log.e("FirebaseCrashlytics", "recorded exception", throwable)
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
