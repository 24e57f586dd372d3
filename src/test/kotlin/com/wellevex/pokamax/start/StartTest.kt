package com.wellevex.pokamax.start

import android.view.View
import android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
import android.view.WindowManager
import androidx.core.view.isVisible
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.wellevex.pokamax.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The start against the stand-in server: the splash logs in as a guest and home shows. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    companion object {
        /**
         * As a class rule, one ServerForApp wraps the whole class rather than each test.
         */
        @ClassRule
        @JvmField
        val stub = ServerForApp()

        private val server get() = stub.server
    }

    @Test
    fun splashLogsInAsGuestAndHomeShowsItsTabs() = AppStart().use { app ->
        assertEquals(R.id.fragmentSplash, app.destination())
        // the splash's light status bar is an appearance of the focusable window, and home takes it back
        val window = app.activity!!.window
        // Masking with the flag ignores the other appearance bits, so the result is the flag when
        // set and 0 when not.
        assertEquals(APPEARANCE_LIGHT_STATUS_BARS, window.insetsController!!.systemBarsAppearance and APPEARANCE_LIGHT_STATUS_BARS)
        assertEquals(0, window.attributes.flags and WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)

        // home, with the login hint it opens for a guest without profile
        app.waitUntil { app.destination() == R.id.fragmentLoginHintBottomSheet }

        val navBar = app.activity!!.findViewById<BottomNavigationView>(R.id.navBar)
        assertTrue(navBar.isShown)
        assertTrue(navBar.menu.findItem(R.id.fragmentDashboard).isVisible)
        assertTrue(navBar.menu.findItem(R.id.fragmentCardGallery).isVisible)
        // A layout without guestLogin counts as GONE through the elvis.
        assertEquals(View.GONE, app.activity!!.findViewById<View?>(R.id.guestLogin)?.visibility ?: View.GONE)
        // Home has cleared the light status bar that the splash set.
        assertEquals(0, window.insetsController!!.systemBarsAppearance and APPEARANCE_LIGHT_STATUS_BARS)
    }
}
