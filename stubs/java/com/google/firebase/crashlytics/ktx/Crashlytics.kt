// Stands in for com.google.firebase:firebase-crashlytics-ktx, which the registry does not serve:
// `Firebase.crashlytics`, the Crashlytics instance (see ../FirebaseCrashlytics.kt).
package com.google.firebase.crashlytics.ktx

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase

val Firebase.crashlytics: FirebaseCrashlytics
    get() = FirebaseCrashlytics.getInstance()
