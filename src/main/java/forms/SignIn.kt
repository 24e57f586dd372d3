package forms

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import com.google.android.gms.auth.api.signin.GoogleSignInClient

/** A Google sign-in button: a tap starts Google's sign-in with [client]; [launcher] receives its result. */
fun View.bindSignIn(client: GoogleSignInClient, launcher: ActivityResultLauncher<Intent>) {
    setOnClickListener { launcher.launch(client.signInIntent) }
}
