package com.wellevex.pokamax.start

import android.view.View
import androidx.core.view.isVisible
import app.di.ApiConfig
import com.wellevex.pokamax.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.ServerSocket
import java.time.Duration

/** The start while the server can't be reached: the splash's guest login fails and is offered again. */
@RunWith(RobolectricTestRunner::class)
class UnreachableServerTest {

    companion object {
        /**
         * Runs before any test starts the app.
         */
        @BeforeClass
        @JvmStatic
        fun pointAtNothing() {
            // a port on this machine that nothing listens on
            ApiConfig.setBaseUrl(ServerSocket(0).use { "http://127.0.0.1:${it.localPort}/" })
        }
    }

    @Test
    fun splashOffersTheGuestLoginAgain() = AppStart().use { app ->
        app.waitUntil { app.activity?.findViewById<View>(R.id.guestLogin)?.isVisible == true }

        // the retry fails the same way: the splash stays and keeps offering it
        app.activity!!.findViewById<View>(R.id.guestLogin).performClick()
        // Gives the retry time to fail before the splash is checked.
        app.idle(Duration.ofSeconds(2))
        assertEquals(R.id.fragmentSplash, app.destination())
        assertTrue(app.activity!!.findViewById<View>(R.id.guestLogin).isVisible)
    }
}
