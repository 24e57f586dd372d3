package forms

import android.view.View
import com.google.android.material.snackbar.Snackbar

/** The app's messages to the user: a snackbar with a text, on the screen's root view. */
object Snackbars {
    /**
     * make returns the snackbar unshown, so callers can add an action before showing it.
     */
    fun make(view: View, message: String): Snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)

    fun show(view: View, message: String) = make(view, message).show()
}
