package com.wellevex.pokamax.start

import android.view.View
import androidx.core.view.isVisible
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.wellevex.pokamax.R
import com.wellevex.pokamax.stub.PokamaxServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The start against the stand-in server: the splash logs in as a guest and home shows. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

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
    fun splashLogsInAsGuestAndHomeShowsItsTabs() = AppStart().use { app ->
        assertEquals(R.id.fragmentSplash, app.destination())

        // home, with the login hint it opens for a guest without profile
        app.waitUntil { app.destination() == R.id.fragmentLoginHintBottomSheet }

        val navBar = app.activity!!.findViewById<BottomNavigationView>(R.id.navBar)
        assertTrue(navBar.isShown)
        assertTrue(navBar.menu.findItem(R.id.fragmentDashboard).isVisible)
        assertTrue(navBar.menu.findItem(R.id.fragmentCardGallery).isVisible)
        assertEquals(View.GONE, app.activity!!.findViewById<View?>(R.id.guestLogin)?.visibility ?: View.GONE)
    }
}
