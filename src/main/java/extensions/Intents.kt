package extensions

import android.content.Intent
import androidx.fragment.app.Fragment
import result.AuthResult

/** Starts [intent] from the fragment; an intent no activity takes (or a refused one) is a Failure. */
fun Fragment.startActivityCatching(intent: Intent): AuthResult<Throwable, Unit> = AuthResult.catch { startActivity(intent) }
