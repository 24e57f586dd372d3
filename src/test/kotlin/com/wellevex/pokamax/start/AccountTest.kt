/*
 * Runs registration, logout, forgotten password and Google sign-in through a launched app against
 * one server shared by the class. Each test gets a unique address from System.nanoTime so that
 * customers and mails from other tests do not clash. Flows start from the login hint bottom sheet
 * via fromTheHint, then drive inputs through view and input. view looks only in the current
 * destination's view and waits for it. Tab visibility in the bottom bar tells logged-in state from
 * guest state: the profile tab is shown only after login, and the login tab only for a guest.
 * Dialogs are answered through the latest shown AlertDialog, with looper idling around the click.
 */
package com.wellevex.pokamax.start

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import app.di.AppComponent
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.wellevex.pokamax.ApplicationMain
import com.wellevex.pokamax.R
import com.wellevex.pokamax.api.dtos.ContactDto
import com.wellevex.pokamax.data.Draft
import com.wellevex.pokamax.data.DraftId
import com.wellevex.pokamax.ui.draft.edit.LayoutType
import com.wellevex.pokamax.ui.home.FragmentLoginHintBottomSheet
import com.wellevex.pokamax.ui.views.LabeledInput
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.time.LocalDate

/** Register, forgot password, Google sign-in and logout, from the login hint and the tabs, through the app as it starts. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {

    /**
     * The server is started before the first test and stopped after the last, so its customers and
     * mails build up across tests.
     */
    companion object {
        @ClassRule
        @JvmField
        val stub = ServerForApp()

        private val server get() = stub.server
    }

    @Test
    fun aGuestRegistersWithThePasswordChosenAndLogsInWithItAfterLogout() = AppStart().use { app ->
        val email = "new${System.nanoTime()}@example.com"
        server.addCustomer("taken@example.com", "secret-1")
        fromTheHint(app, R.id.register_button)
        app.waitUntil { app.destination() == R.id.fragmentRegister }
        // A registered address and two passwords that differ. Even with the terms ticked, the
        // button stays disabled after the 300 ms of idling.
        input(app, R.id.mailInput).setText("taken@example.com")
        input(app, R.id.passwordInput).setText("chosen-1")
        input(app, R.id.passwordInputRepeat).setText("chosen-2")
        view(app, R.id.termsCheckbox).performClick()
        app.idle(Duration.ofMillis(300))
        assertFalse(view(app, R.id.registerButton).isEnabled)

        // Once the passwords match, the server refuses the taken address and the screen stays on
        // the register form.
        input(app, R.id.passwordInputRepeat).setText("chosen-1")
        clickWhenEnabled(app, R.id.registerButton)
        app.waitUntil { texts(app).any { it.endsWith("taken@example.com is already registered") } }
        assertEquals(R.id.fragmentRegister, app.destination())

        input(app, R.id.mailInput).setText(email)
        clickWhenEnabled(app, R.id.registerButton)
        // A successful registration logs in: home comes back with the profile tab visible.
        app.waitUntil { app.destination() == R.id.fragmentHome && tab(app, R.id.fragmentProfilePage) }
        // Setting selectedItemId switches the tab, as a tap on it does.
        app.activity!!.findViewById<BottomNavigationView>(R.id.navBar).selectedItemId = R.id.fragmentProfilePage
        app.waitUntil { (view(app, R.id.name) as TextView).text.toString() == email }

        // Logging back in with the password chosen at registration proves that this password was
        // stored.
        logOut(app)
        logIn(app, email, "chosen-1")
        app.waitUntil { tab(app, R.id.fragmentProfilePage) }
    }

    @Test
    fun logoutAsksFirstAndOnceConfirmedLeavesAGuestWithNoProfileDraftsOrContacts() = AppStart().use { app ->
        val email = "leaving${System.nanoTime()}@example.com"
        server.addCustomer(email, "secret-1")
        // The customer has one contact on the server, so the login syncs it into the local
        // database.
        server.addContact(email, ContactDto(0, null, null, null, "Erika", "Muster", "Hauptstr. 1", "10115", "Berlin", null, 43, "Deutschland", ""))
        fromTheHint(app, R.id.email_button)
        logIn(app, email, "secret-1")
        app.waitUntil { tab(app, R.id.fragmentProfilePage) }
        // The app's component, so that the repositories and DAOs can be checked directly.
        val component = (app.activity!!.application as ApplicationMain).generatedComponent() as AppComponent
        val draftRepo = component.draftRepo.get()
        runBlocking {
            // A local draft inserted straight into the DAO, so the logout has something to delete.
            draftRepo.draftDao.insert(Draft(DraftId(0), null, null, null, null, Draft.CardType.Normal, LayoutType.Single, null, null, 0, true, LocalDate.now(), "file:///rendered.png"))
        }
        // Waits until the server's contact has reached the local DAO.
        app.waitUntil { runBlocking { component.contactRepo.get().contactDao.observeAll().first().isNotEmpty() } }

        // The negative answer cancels the logout, and the profile tab stays.
        view(app, R.id.itemLogout).performClick()
        answer(app, DialogInterface.BUTTON_NEGATIVE)
        assertTrue(tab(app, R.id.fragmentProfilePage))

        logOut(app)
        runBlocking {
            // After the confirmed logout there is no profile, no draft and no contact, yet the
            // token store still holds a token.
            assertNull(component.profileRepo.get().observeProfile().first())
            assertEquals(0, draftRepo.draftDao.getAll().size)
            assertEquals(0, component.contactRepo.get().contactDao.observeAll().first().size)
            assertNotNull(component.authClient.get().tokenStore.get())
        }
    }

    @Test
    fun forgotPasswordMailsARegisteredAddressButNotAnInvalidOne() = AppStart().use { app ->
        val email = "forgetful${System.nanoTime()}@example.com"
        server.addCustomer(email, "secret-1")
        fromTheHint(app, R.id.forgot_password)
        app.waitUntil { app.destination() == R.id.fragmentForgotPassword }
        // An invalid address keeps the send button disabled, checked after 300 ms of idling.
        input(app, R.id.mailInput).setText("not-an-e-mail")
        app.idle(Duration.ofMillis(300))
        assertFalse(view(app, R.id.sendButton).isEnabled)

        input(app, R.id.mailInput).setText(email)
        clickWhenEnabled(app, R.id.sendButton)
        // Other tests' mails are filtered out, so exactly one mail must have gone to this address.
        app.waitUntil { app.destination() == R.id.fragmentHome }
        assertEquals(listOf(email), server.mails.map { it.to }.filter { it == email })
        app.waitUntil { texts(app).contains(app.activity!!.getString(R.string.forgot_password_send_success)) }
    }

    @Test
    fun googleSignInWithACodeTheServerKnowsReachesTheProfileAnUnknownOneIsRefused() = AppStart().use { app ->
        fromTheHint(app, R.id.email_button)
        // Waits for the login form to be shown, where the sign-in button lives.
        app.waitUntil { view(app, R.id.loginButton).isShown }
        // The server does not know the first code: the invalid credentials text shows and the
        // login tab stays.
        signInWithGoogle(app, "unknown-code")
        app.waitUntil { texts(app).contains(app.activity!!.getString(R.string.error_invalid_credentials)) }
        assertTrue(tab(app, R.id.fragmentLogin))

        // The code is registered with a new address, so the sign-in can reach the profile.
        server.registerGoogleAuthCode("known-code", "googler${System.nanoTime()}@example.com")
        signInWithGoogle(app, "known-code")
        app.waitUntil { tab(app, R.id.fragmentProfilePage) }
    }

    /** Taps the sign-in button; Google's sign-in answers as it does for an account with the server auth [code]. */
    private fun signInWithGoogle(app: AppStart, code: String) {
        (view(app, R.id.signInButton) as ViewGroup).getChildAt(0).performClick() // the button inside Google's
        // The tap starts Google's sign-in activity for a result. The test waits until it appears
        // in the shadow's list.
        val activity = shadowOf(app.activity!!)
        app.waitUntil { activity.peekNextStartedActivityForResult() != null }
        // The account is built from a JSON text whose serverAuthCode is [code]. The app passes
        // that code on to the server.
        val account = GoogleSignInAccount.zab(
            """{"id":"1","email":"g@example.com","expirationTime":"4102444800","obfuscatedIdentifier":"1","grantedScopes":[],"serverAuthCode":"$code"}"""
        )
        // Delivers RESULT_OK for the started intent, with the account under the
        // googleSignInAccount extra.
        activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
    }

    /** From the profile tab: logout, confirmed; the login tab comes back. */
    private fun logOut(app: AppStart) {
        view(app, R.id.itemLogout).performClick()
        answer(app, DialogInterface.BUTTON_POSITIVE)
        // Done once the login tab is visible again and the profile tab is hidden.
        app.waitUntil { tab(app, R.id.fragmentLogin) && !tab(app, R.id.fragmentProfilePage) }
    }

    private fun logIn(app: AppStart, email: String, password: String) {
        // Selecting the login tab shows the form, and the helper waits for its login button.
        app.activity!!.findViewById<BottomNavigationView>(R.id.navBar).selectedItemId = R.id.fragmentLogin
        app.waitUntil { app.activity!!.findViewById<View?>(R.id.loginButton)?.isShown == true }
        input(app, R.id.mailInput).setText(email)
        input(app, R.id.passwordInput).setText(password)
        clickWhenEnabled(app, R.id.loginButton)
    }

    private fun answer(app: AppStart, button: Int) {
        // Idling before the click lets the dialog show. Idling after it lets the button's handler
        // run.
        app.idle(Duration.ofMillis(100))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        app.idle(Duration.ofMillis(100))
    }

    private fun fromTheHint(app: AppStart, button: Int) {
        // The hint sheet sits among the children of the activity's first fragment and is found by
        // its type.
        app.waitUntil { app.destination() == R.id.fragmentLoginHintBottomSheet }
        app.activity!!.supportFragmentManager.fragments.first().childFragmentManager.fragments
            .first { it is FragmentLoginHintBottomSheet }.requireView().findViewById<View>(button).performClick()
    }

    private fun clickWhenEnabled(app: AppStart, id: Int) {
        // Looked up once, then polled until enabled, then clicked.
        val view = view(app, id)
        app.waitUntil { view.isEnabled }
        view.performClick()
    }

    private fun input(app: AppStart, id: Int) = view(app, id) as LabeledInput

    /** The view [id] of the current screen (the previous one's view may still be there), once it is there. */
    private fun view(app: AppStart, id: Int): View {
        // Only the primary navigation fragment's view is searched, so a view with the same id on
        // the screen that is leaving is not found.
        fun find() = (app.activity!!.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment?.view?.findViewById<View?>(id)
        app.waitUntil { find() != null }
        // find() is non-null here because the wait has just seen it.
        return find()!!
    }

    private fun texts(app: AppStart): List<String> {
        fun collect(view: View): List<String> = when (view) {
            is TextView -> listOf(view.text.toString())
            is ViewGroup -> (0 until view.childCount).flatMap { collect(view.getChildAt(it)) }
            else -> emptyList()
        }
        // Collects the whole window, depth-first, so dialog-free messages anywhere in the activity
        // count.
        return collect(app.activity!!.window.decorView)
    }

    /**
     * Bottom bar items are hidden or shown by login state, so isVisible tells which tabs the user
     * has.
     */
    private fun tab(app: AppStart, id: Int) =
        app.activity!!.findViewById<BottomNavigationView>(R.id.navBar).menu.findItem(id).isVisible
}
