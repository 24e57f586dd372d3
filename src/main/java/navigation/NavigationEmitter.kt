package navigation

import androidx.navigation.NavDirections
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Navigation requests from view models and screens to the one screen that owns the navigation graph
 * and collects [flow] (the app has two: ActivityMain's main graph and FragmentHome's tabs).
 * Each direction is delivered once; directions emitted while nobody collects wait for the next collector.
 */
class NavigationEmitter {
    /**
     * UNLIMITED capacity: emit never waits and never drops for lack of room. receiveAsFlow hands
     * each item to one collector.
     */
    private val channel = Channel<NavDirections>(Channel.UNLIMITED)

    val flow: Flow<NavDirections> = channel.receiveAsFlow()

    fun emit(directions: NavDirections) {
        // The send result is ignored; it fails only on a closed channel, and this one is never
        // closed.
        channel.trySend(directions)
    }
}
