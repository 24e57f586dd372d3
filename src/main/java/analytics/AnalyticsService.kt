package analytics

import android.os.Bundle
import timber.log.Timber

/**
 * The app's analytics events (an event name with its parameters). Stands in for the Firebase Analytics
 * wrapper until the app's start brings Firebase in; it only logs the event.
 */
class AnalyticsService {

    /**
     * Only writes a debug log line, with the event name before the bundle.
     */
    fun logEvent(eventBundle: Bundle, analyticsEvent: String) {
        Timber.d("analytics %s %s", analyticsEvent, eventBundle)
    }
}
