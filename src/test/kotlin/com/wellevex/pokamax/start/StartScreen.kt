package com.wellevex.pokamax.start

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.wellevex.pokamax.R
import com.wellevex.pokamax.stub.PokamaxServer
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The README's start: the stand-in server, ActivityMain launched through the manifest's application, and what
 * the screen shows once home is reached (or the splash gave up): its visible texts and the current destination.
 * `mvn -B -q test -Dtest=StartScreen`
 */
@RunWith(RobolectricTestRunner::class)
class StartScreen {

    /**
     * Started once before the class's tests and stopped after them all.
     */
    companion object {
        private lateinit var server: PokamaxServer
        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = startServerForApp()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun show() = AppStart().use { app ->
        // home opens the login hint for a guest without profile at once
        app.waitUntil {
            // The login hint means home was reached; a shown guest login means the splash gave up
            // and offers it again.
            app.destination() == R.id.fragmentLoginHintBottomSheet || app.activity?.findViewById<View>(R.id.guestLogin)?.isShown == true
        }
        val activity = app.activity!!
        // on a line of its own: the paging library ends its log lines without one
        println("\ndestination: " + activity.resources.getResourceEntryName(app.destination()!!))
        println("texts: " + texts(activity.window.decorView).joinToString(" | "))
    }

    /**
     * Collects texts in depth-first order from visible views only. A hidden view drops its whole
     * subtree, and blank texts are skipped. Buttons count, being TextViews.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
