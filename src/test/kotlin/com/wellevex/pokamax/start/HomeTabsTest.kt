/*
 * Runs the app under Robolectric against the class-wide stub server and checks which
 * bottom-navigation tabs are visible, which texts show and where the app lands after an OAuth
 * error. Each test opens an AppStart, waits with waitUntil for a destination or view state, then
 * clicks. openTheLoginTab must come before logIn, because logIn looks up the login form's fields.
 * Customers are added to the stub server before any login that needs them. The legacy-token test
 * writes the old preferences file before the application is created, using tokens taken from the
 * stub's token endpoint.
 */
package com.wellevex.pokamax.start

import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import app.di.ApiConfig
import app.repo.MigrationRepo
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.wellevex.pokamax.R
import com.wellevex.pokamax.api.MoshiProvider
import com.wellevex.pokamax.migration.LegacyAccessToken
import com.wellevex.pokamax.migration.LegacyAccessTokenJsonAdapter
import com.wellevex.pokamax.ui.home.FragmentLoginHintBottomSheet
import com.wellevex.pokamax.ui.views.LabeledInput
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import java.net.HttpURLConnection
import java.net.URL
import java.nio.file.Files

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
        // containsAll ignores order and any extra texts, and shownTexts skips hidden views, so
        // only visible labels can match.
        assertTrue(shownTexts(app).containsAll(listOf("E-mail", "Password", "Forgot password", "Log in", "Register")))
        logIn(app, "anna@example.com", "secret-1")

        // tab() reads whether the menu item is visible, not whether it is selected.
        app.waitUntil { tab(app, R.id.fragmentProfilePage) }
        assertFalse(tab(app, R.id.fragmentLogin))
        // isShown is true only when the view and all of its ancestors are visible.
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

        // Both conditions must hold at the same moment: the splash is the destination and it
        // offers the guest login again.
        app.waitUntil { app.destination() == R.id.fragmentSplash && app.activity!!.findViewById<View>(R.id.guestLogin).isVisible }
    }

    /**
     * Lazy loading delays creating the Application until AppStart runs, so the preferences written
     * below are already there when it starts.
     */
    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    fun aLoginLeftByTheOldAppShowsTheProfileTabWithTheCustomersName() {
        server.addCustomer("olga@example.com", "secret-2", "Olga Alt")
        val config = ApiConfig.INSTANCE.urlConfig
        // The form is URL-encoded, so the @ in the address is sent as %40; the client id and
        // secret come from ApiConfig's URL configuration.
        val form = "grant_type=password&username=olga%40example.com&password=secret-2&client_id=${config.second}&client_secret=${config.third}"
        // Setting doOutput and writing a body makes HttpURLConnection send a POST.
        val connection = URL("${server.baseUrl}apis/app/v1/oauth/token").openConnection() as HttpURLConnection
        connection.doOutput = true
        connection.outputStream.use { it.write(form.toByteArray()) }
        // A reply without access_token or refresh_token fails the cast below and ends the test
        // with an exception.
        val auth = MoshiProvider.moshi().adapter(Map::class.java).fromJson(connection.inputStream.reader().readText())!!
        // Expiry is one hour from now (3_600_000 ms), matching the 3600 seconds given after it.
        val legacy = LegacyAccessToken(auth["access_token"] as String, auth["refresh_token"] as String, "bearer", System.currentTimeMillis() + 3_600_000, 3600)
        // the old app's default preferences, as it left them, before the application starts
        val preferences = RuntimeEnvironment.getTempDirectory().createIfNotExists("com.wellevex.pokamax-dataDir").resolve("shared_prefs")
        Files.createDirectories(preferences)
        // packagename_preferences.xml is the default SharedPreferences file, and its format is a
        // map element holding string elements.
        preferences.resolve("com.wellevex.pokamax_preferences.xml").toFile().writeText(
            "<map><string name=\"${MigrationRepo.LEGACY_TOKEN_KEY}\">${LegacyAccessTokenJsonAdapter(MoshiProvider.moshi()).toJson(legacy)}</string></map>")

        AppStart().use { app ->
            app.waitUntil { app.activity!!.findViewById<View?>(R.id.navBar) != null && tab(app, R.id.fragmentProfilePage) }
            app.activity!!.findViewById<BottomNavigationView>(R.id.navBar).selectedItemId = R.id.fragmentProfilePage
            app.waitUntil { app.activity!!.findViewById<TextView?>(R.id.name)?.text == "Olga Alt" }
        }
    }

    /** From the start: the login hint's e-mail button opens the login tab (a guest has no profile tab). */
    private fun openTheLoginTab(app: AppStart) {
        app.waitUntil { app.destination() == R.id.fragmentLoginHintBottomSheet }
        assertTrue(tab(app, R.id.fragmentLogin))
        assertFalse(tab(app, R.id.fragmentProfilePage))
        onTheSheet(app).findViewById<View>(R.id.email_button).performClick()
        // The safe call and == true let the wait poll while the login fragment's view is not yet
        // created.
        app.waitUntil { app.activity!!.findViewById<View?>(R.id.loginButton)?.isShown == true }
    }

    private fun logIn(app: AppStart, email: String, password: String) {
        val activity = app.activity!!
        activity.findViewById<LabeledInput>(R.id.mailInput).setText(email)
        activity.findViewById<LabeledInput>(R.id.passwordInput).setText(password)
        val login = activity.findViewById<View>(R.id.loginButton)
        // The wait ensures the button can be used before it is clicked, after both inputs have
        // been filled.
        app.waitUntil { login.isEnabled }
        login.performClick()
    }

    /**
     * Assumes the activity's first fragment hosts the sheet among its children; if no sheet is
     * there, first throws NoSuchElementException.
     */
    private fun onTheSheet(app: AppStart): View =
        app.activity!!.supportFragmentManager.fragments.first().childFragmentManager.fragments
            .first { it is FragmentLoginHintBottomSheet }.requireView()

    private fun shownTexts(app: AppStart): List<String> {
        // A hidden view drops its whole subtree. Blank texts are kept, and views that are neither
        // TextView nor ViewGroup add nothing.
        fun collect(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is TextView -> listOf(view.text.toString())
            view is ViewGroup -> (0 until view.childCount).flatMap { collect(view.getChildAt(it)) }
            else -> emptyList()
        }
        return collect(app.activity!!.window.decorView)
    }

    /**
     * An id missing from the menu makes findItem return null, and reading isVisible then throws.
     */
    private fun tab(app: AppStart, id: Int) =
        app.activity!!.findViewById<BottomNavigationView>(R.id.navBar).menu.findItem(id).isVisible
}
