/*
 * Forces the light theme, starts data migration in the background, and installs a Timber tree that
 * forwards logged throwables to Crashlytics. The migration coroutine on GlobalScope does not block
 * onCreate, so the tree is planted while the migration may still be running.
 */
package com.wellevex.pokamax

import androidx.appcompat.app.AppCompatDelegate
import app.di.BaseApplication
import app.logging.CrashReportingTree
import app.repo.MigrationRepo
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

class ApplicationMain : BaseApplication() {

    @Inject
    lateinit var migrationRepo: MigrationRepo

    override fun onCreate() {
        super.onCreate()

        applyLightMode()

        GlobalScope.launch {
            Timber.i("Starting ApplicationMigration...")
            migrationRepo.migrateAll()
            Timber.i("Finished ApplicationMigration!")
        }

        // Reports logged throwables to Crashlytics
        Timber.plant(CrashReportingTree { t: Throwable ->
            Firebase.crashlytics.recordException(if (t is Exception) t else Exception(t.message))
        })
    }

    private fun applyLightMode() {
        // Only sets the mode when it differs from the current default, which skips a redundant set
        // on every start.
        if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_NO) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
    }
}
