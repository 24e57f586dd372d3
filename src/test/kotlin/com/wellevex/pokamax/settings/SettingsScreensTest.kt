/*
 * Runs the settings screen, the recommend-app screen, the contact form, code redemption and a
 * quick back from two pages through a freshly launched app for each test. All of this talks to one
 * server that the class rule starts for the whole class, so server state carries over between
 * tests and each test logs in with its own e-mail. Every step taps a view and then calls
 * waitUntil, which runs the main looper until the condition holds or the timeout ends.
 * openTheProfile adds the customer on the server and then logs in through the login tab. open taps
 * an entry and waits for its screen. texts reads every TextView in a view tree, so checks can look
 * across the whole window.
 */
package com.wellevex.pokamax.settings

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.wellevex.pokamax.R
import com.wellevex.pokamax.start.AppStart
import com.wellevex.pokamax.start.ServerForApp
import com.wellevex.pokamax.ui.home.FragmentLoginHintBottomSheet
import com.wellevex.pokamax.ui.views.LabeledInput
import com.wellevex.pokamax.ui.views.ProfileItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Settings (from the login tab), the contact form and redeem code (from the profile tab), from the app's start. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {

    /**
     * ExternalResource as a ClassRule: before runs once before the first test and after runs once
     * after the last. before also points the app's base URL at the new server.
     */
    companion object {
        @ClassRule
        @JvmField
        val stub = ServerForApp()

        /**
         * Reads the rule's lateinit server on each access, so it only works once the rule's before
         * has run.
         */
        private val server get() = stub.server
    }

    @Test
    fun settingsShowTheVersionAndDeviceIdAndOpenTheTermsInTheWebView() = AppStart().use { app ->
        openTheLoginTab(app)
        open(app, R.id.settings, R.id.fragmentSettings)
        // The text joins the version and, on a second line, the ANDROID_ID that AppStart writes
        // into the secure settings.
        val version = app.activity!!.findViewById<TextView>(R.id.versionInfo).text.toString()
        assertEquals("Version 6.0.6- 344\n3f1c2b9d8e7a6054", version)
        app.activity!!.findViewById<View>(R.id.itemRateApp).performClick()
        // nextStartedActivity takes the intent that the tap on the rate entry started off the
        // shadow's list.
        val store = shadowOf(app.activity!!).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://play.google.com/store/apps/details?id=com.wellevex.pokamax", store.action to store.dataString)

        open(app, R.id.itemTerms, R.id.fragmentWebView)
        // The web view exists only once the fragment's view is made, which comes after the
        // destination changes.
        app.waitUntil { app.activity!!.findViewById<WebView?>(R.id.webview) != null }
        val page = shadowOf(app.activity!!.findViewById<WebView>(R.id.webview))
        // lastLoadedUrl records the URL last passed to loadUrl, so this checks which terms page
        // the screen asked for.
        assertEquals("https://postcards.example/terms", page.lastLoadedUrl)
    }

    @Test
    fun recommendAppShowsTheOwnCodeAndSharesTheInvitation() = AppStart().use { app ->
        openTheProfile(app, "emil@example.com")
        open(app, R.id.itemEarnCredits, R.id.fragmentRecommendApp)
        val code = app.activity!!.findViewById<EditText>(R.id.inputText)
        // The code reaches the field only after the screen loads it, so it is read only once it is
        // there.
        app.waitUntil { code.text.isNotEmpty() }
        app.activity!!.findViewById<View>(R.id.actionButton).performClick()
        // The started intent wraps the real share intent in EXTRA_INTENT, so that inner intent is
        // the one checked.
        val share = shadowOf(app.activity!!).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // The invitation ends with the link path /r/ followed by the code that the field shows.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("/r/${code.text}"))
    }

    @Test
    fun contactFormSendsTheMessageAndRefusesAnEmptyOne() = AppStart().use { app ->
        openTheProfile(app, "carla@example.com")
        open(app, R.id.itemMakeContact, R.id.fragmentContact)
        val activity = app.activity!!
        val send = activity.findViewById<View>(R.id.sendButton)
        val message = activity.findViewById<TextInputLayout>(R.id.messageInput).editText!!
        activity.findViewById<LabeledInput>(R.id.nameInput).setText("Carla")
        message.setText("Where is my card?")
        // The send button's state follows the inputs. It is enabled while the message has text and
        // disabled again once the message is cleared.
        app.waitUntil { send.isEnabled }
        message.setText("")
        app.waitUntil { !send.isEnabled }

        message.setText("Where is my card?")
        app.waitUntil { send.isEnabled }
        send.performClick()
        // The confirmation is searched in the whole window's view tree rather than in one
        // fragment.
        app.waitUntil { "Thank you, your message has been sent." in texts(activity.window.decorView) }
        // The server recorded exactly one message, the one sent. Afterwards the field is emptied.
        assertEquals(listOf("Where is my card?"), server.supportMessages.map { it.message })
        assertEquals("", message.text.toString())
    }

    @Test
    fun aRedeemedCodeRaisesTheCreditsAndIsRefusedTheSecondTime() = AppStart().use { app ->
        server.addCode("SPRING10", 10)
        openTheProfile(app, "dora@example.com")
        // openTheProfile only returns once the count parses, so the !! holds here.
        val credits = credits(app)!!

        redeem(app, "SPRING10")
        app.waitUntil { "The code has been redeemed." in texts(app.activity!!.window.decorView) }
        // Back from the redeem page. The credits are read only once home's cash item exists again,
        // because the old view can be gone for a while.
        app.activity!!.onBackPressedDispatcher.onBackPressed()
        app.waitUntil { app.destination() == R.id.fragmentHome && app.activity!!.findViewById<View?>(R.id.itemCash) != null }
        // The count must rise by exactly the code's value, for example from 5 to 15.
        app.waitUntil { credits(app) == credits + 10 }

        redeem(app, "SPRING10")
        // The second redemption fails with an error text that starts with the status 422, and no
        // success text is shown.
        app.waitUntil { texts(app.activity!!.window.decorView).any { it.startsWith("422") } }
        assertFalse("The code has been redeemed." in texts(app.activity!!.window.decorView))
    }

    /**
     * Back right away from the credit packs page, and from settings, as a quick user does: once the page is there,
     * home's view (and the profile's) is destroyed and made again in one go, before the view binding delegate's
     * posted clear has run. The profile's entries and home's tabs answer on the views made again.
     */
    @Test
    fun afterTheCreditPacksPageTheProfileEntriesAndHomeTabsStillRespond() = AppStart().use { app ->
        openTheProfile(app, "greta@example.com")
        // screens is the nav host's child manager, the one that holds the destination fragments.
        val activity = app.activity!!
        val screens = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager
        // The tap only starts the navigation. Running the pending transactions at once puts the
        // page in place before the back press, as with a quick user.
        activity.findViewById<View>(R.id.itemCash).performClick()
        assertEquals(R.id.fragmentWebView, app.destination())
        screens.executePendingTransactions()
        activity.onBackPressedDispatcher.onBackPressed()
        // A shown cash item means the profile view was made again and is attached.
        app.waitUntil { app.destination() == R.id.fragmentHome && activity.findViewById<View?>(R.id.itemCash)?.isShown == true }

        activity.findViewById<View>(R.id.settings).performClick()
        assertEquals(R.id.fragmentSettings, app.destination())
        screens.executePendingTransactions()
        activity.onBackPressedDispatcher.onBackPressed()
        app.waitUntil { app.destination() == R.id.fragmentHome && activity.findViewById<View?>(R.id.itemCash)?.isShown == true }
        // The dashboard tab in the bottom bar has to react on the new view. The templates action
        // shows only once it did.
        activity.findViewById<View>(R.id.navBar).findViewById<View>(R.id.fragmentDashboard).performClick()
        app.waitUntil { activity.findViewById<View?>(R.id.actionTemplates)?.isShown == true }
    }

    private fun redeem(app: AppStart, code: String) {
        // The redeem page opens from the profile's entry. The button is enabled only once the
        // typed code reaches it, which is why the helper waits before clicking.
        open(app, R.id.itemReddemCodes, R.id.fragmentRedeemCode)
        app.activity!!.findViewById<LabeledInput>(R.id.codeInput).setText(code)
        val redeem = app.activity!!.findViewById<View>(R.id.actionButton)
        app.waitUntil { redeem.isEnabled }
        redeem.performClick()
    }

    /**
     * Null while the count text is not an integer, for example when it is empty before the profile
     * loads.
     */
    private fun credits(app: AppStart) =
        app.activity!!.findViewById<ProfileItem>(R.id.itemCash).cashCount.text.toString().toIntOrNull()

    private fun openTheLoginTab(app: AppStart) {
        // The app starts on the login hint. The hint is a bottom sheet among the children of the
        // first fragment, found by its type, and its email button leads to the login form.
        app.waitUntil { app.destination() == R.id.fragmentLoginHintBottomSheet }
        app.activity!!.supportFragmentManager.fragments.first().childFragmentManager.fragments
            .first { it is FragmentLoginHintBottomSheet }.requireView().findViewById<View>(R.id.email_button).performClick()
        app.waitUntil { app.activity!!.findViewById<View?>(R.id.loginButton)?.isShown == true }
    }

    private fun openTheProfile(app: AppStart, email: String) {
        // The customer has to exist on the shared server before the login can succeed.
        server.addCustomer(email, "secret-1")
        openTheLoginTab(app)
        val activity = app.activity!!
        activity.findViewById<LabeledInput>(R.id.mailInput).setText(email)
        activity.findViewById<LabeledInput>(R.id.passwordInput).setText("secret-1")
        val login = activity.findViewById<View>(R.id.loginButton)
        app.waitUntil { login.isEnabled }
        login.performClick()
        // Waits for both the cash item being shown and a number in it, so that credits(app) works
        // right after this call.
        app.waitUntil { activity.findViewById<View?>(R.id.itemCash)?.isShown == true && credits(app) != null }
    }

    /**
     * Taps the entry, then waits for the destination to be reached and for its toolbar to be
     * shown.
     */
    private fun open(app: AppStart, entry: Int, destination: Int) {
        app.activity!!.findViewById<View>(entry).performClick()
        // each of these screens has a toolbar, home has none
        app.waitUntil { app.destination() == destination && app.activity!!.findViewById<View?>(R.id.toolbar)?.isShown == true }
    }

    /**
     * Depth-first, in child order. Views that are neither text views nor groups add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
