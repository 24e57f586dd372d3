package com.wellevex.pokamax.start

import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.wellevex.pokamax.R
import com.wellevex.pokamax.ui.home.FragmentLoginHintBottomSheet
import com.wellevex.pokamax.ui.views.LabeledInput
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Home's login and profile tabs, and what an OAuth error does there, through the app as it starts. */
@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {

    companion object {
        @ClassRule
        @JvmField
        val stub = ServerForApp()

        private val server get() = stub.server
    }

    @Test
    fun guestSeesTheLoginTabAndAfterLoginTheProfileTabWithTheirLabels() = AppStart().use { app ->
        server.addCustomer("anna@example.com", "secret-1")
        openTheLoginTab(app)
        assertTrue(shownTexts(app).containsAll(listOf("E-mail", "Password", "Forgot password", "Log in", "Register")))
        logIn(app, "anna@example.com", "secret-1")

        app.waitUntil { tab(app, R.id.fragmentProfilePage) }
        assertFalse(tab(app, R.id.fragmentLogin))
        assertTrue(app.activity!!.findViewById<View>(R.id.itemCash).isShown)
        assertTrue(shownTexts(app).containsAll(
            listOf("Your credits", "Address book", "Your orders", "Redeem a code", "Earn credits", "Contact us", "Your account")))
    }

    @Test
    fun oAuthErrorWithoutAGuestLoginLeadsBackToTheSplash() = AppStart().use { app ->
        openTheLoginTab(app)
        // the device's id can't be read any more, so the guest can't be registered again
        Settings.Secure.putString(app.activity!!.contentResolver, Settings.Secure.ANDROID_ID, null)
        // a wrong password is answered with the OAuth error invalid_grant
        logIn(app, "nobody@example.com", "wrong-password")

        app.waitUntil { app.destination() == R.id.fragmentSplash && app.activity!!.findViewById<View>(R.id.guestLogin).isVisible }
    }

    /** From the start: the login hint's e-mail button opens the login tab (a guest has no profile tab). */
    private fun openTheLoginTab(app: AppStart) {
        app.waitUntil { app.destination() == R.id.fragmentLoginHintBottomSheet }
        assertTrue(tab(app, R.id.fragmentLogin))
        assertFalse(tab(app, R.id.fragmentProfilePage))
        onTheSheet(app).findViewById<View>(R.id.email_button).performClick()
        app.waitUntil { app.activity!!.findViewById<View?>(R.id.loginButton)?.isShown == true }
    }

    private fun logIn(app: AppStart, email: String, password: String) {
        val activity = app.activity!!
        activity.findViewById<LabeledInput>(R.id.mailInput).setText(email)
        activity.findViewById<LabeledInput>(R.id.passwordInput).setText(password)
        val login = activity.findViewById<View>(R.id.loginButton)
        app.waitUntil { login.isEnabled }
        login.performClick()
    }

    private fun onTheSheet(app: AppStart): View =
        app.activity!!.supportFragmentManager.fragments.first().childFragmentManager.fragments
            .first { it is FragmentLoginHintBottomSheet }.requireView()

    private fun shownTexts(app: AppStart): List<String> {
        fun collect(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is TextView -> listOf(view.text.toString())
            view is ViewGroup -> (0 until view.childCount).flatMap { collect(view.getChildAt(it)) }
            else -> emptyList()
        }
        return collect(app.activity!!.window.decorView)
    }

    private fun tab(app: AppStart, id: Int) =
        app.activity!!.findViewById<BottomNavigationView>(R.id.navBar).menu.findItem(id).isVisible
}
