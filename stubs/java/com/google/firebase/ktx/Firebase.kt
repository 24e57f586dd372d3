// Stands in for Firebase's `Firebase` entry object (com.google.firebase:firebase-common-ktx), which the
// registry does not serve: the receiver of the `Firebase.crashlytics` extension ApplicationMain uses.
package com.google.firebase.ktx

object Firebase
