package app.logging

import timber.log.Timber

/**
 * The Timber tree ApplicationMain plants: every throwable logged through Timber goes to [report]
 * (Crashlytics); messages without one are not kept.
 */
class CrashReportingTree(private val report: (Throwable) -> Unit) : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Priority, tag and message are dropped; the throwable is reported whatever its priority.
        if (t != null) {
            report(t)
        }
    }
}
