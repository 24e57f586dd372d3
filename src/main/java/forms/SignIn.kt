package forms

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import contacts.ActionClickListener

/** A Google sign-in button: a tap starts Google's sign-in with [googleSignInClient]; [signInLauncher]
 * receives its result. The click listener is the decompiled lambda (`contacts.ActionClickListener`'s last case). */
fun View.bindSignIn(googleSignInClient: GoogleSignInClient, signInLauncher: ActivityResultLauncher<Intent>) {
    // signInIntent is read once, here; every tap launches that same intent through signInLauncher.
    setOnClickListener(ActionClickListener(signInLauncher, 2, googleSignInClient.signInIntent))
}
