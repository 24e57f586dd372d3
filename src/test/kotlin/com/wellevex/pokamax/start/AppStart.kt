package com.wellevex.pokamax.start

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.wellevex.pokamax.ApplicationMain
import com.wellevex.pokamax.R
import com.wellevex.pokamax.stub.PokamaxServer
import app.di.ApiConfig
import com.wellevex.pokamax.ui.main.ActivityMain
import org.robolectric.Shadows.shadowOf
import java.io.Closeable
import java.time.Duration

/**
 * ActivityMain launched as Android launches it, through the manifest's ApplicationMain (which Robolectric creates
 * before each test, so the server's URL is set in a @BeforeClass), on a device with an ANDROID_ID.
 */
class AppStart : Closeable {

    /** The launched ActivityMain, as the application's activity callbacks see it. */
    var activity: ActivityMain? = null
        /**
         * Set only by the lifecycle callback, which fires before launch returns.
         */
        private set

    private val scenario: ActivityScenario<ActivityMain>

    init {
        val application = ApplicationProvider.getApplicationContext<ApplicationMain>()
        // a real device always has an ANDROID_ID, Robolectric's has none
        Settings.Secure.putString(application.contentResolver, Settings.Secure.ANDROID_ID, "3f1c2b9d8e7a6054")
        // Registered before launch, so the onActivityCreated call for ActivityMain is caught.
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(created: Activity, savedInstanceState: Bundle?) {
                if (created is ActivityMain) activity = created
            }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        scenario = ActivityScenario.launch(ActivityMain::class.java)
    }

    /** The current destination of the activity's graph. */
    fun destination(): Int? = activity?.let {
        (it.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .navController.currentDestination?.id
    }

    /** Runs the main looper (and its clock) while the app talks to the server, until [done]. */
    fun waitUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        // The wait is bounded by wall-clock time, while each pass advances the looper's clock by
        // 100 ms. With the default 10_000 ms and at least 10 ms of sleep per pass, that is at most
        // about 1000 passes.
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            // Throws IllegalStateException("timed out") once the time is up.
            check(System.currentTimeMillis() < end) { "timed out" }
            idle(Duration.ofMillis(100))
            // Gives the server and the app's background threads real time to answer, since idle
            // only moves the looper's clock.
            Thread.sleep(10)
        }
    }

    fun idle(duration: Duration) = shadowOf(Looper.getMainLooper()).idleFor(duration)

    /**
     * Tests close this through use {}, so each test launches its own activity.
     */
    override fun close() = scenario.close()
}

/** [startServerForApp] for a test class, as its @ClassRule: started before its first test, stopped after its last. */
class ServerForApp : org.junit.rules.ExternalResource() {
    lateinit var server: PokamaxServer

    override fun before() {
        // Started in before(), so ApiConfig holds the server's URL before any test's
        // ApplicationMain builds its singletons.
        server = startServerForApp()
    }

    override fun after() = server.stop()
}

/** The stand-in server with the app's client settings, the app pointed at it (before ApplicationMain builds its singletons). */
fun startServerForApp(): PokamaxServer {
    val config = ApiConfig.INSTANCE.urlConfig
    // The server gets the app's client id and secret (second and third of urlConfig), so its token
    // endpoint accepts the app's requests.
    return PokamaxServer(config.second, config.third).start().also { ApiConfig.setBaseUrl(it.baseUrl) }
}
