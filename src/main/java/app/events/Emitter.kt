package app.events

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * One-off events of type [T] from a view model to its screen, which collects [flow].
 * Each value is delivered once; values emitted while nobody collects wait for the next collector.
 */
class Emitter<T> {
    private val channel = Channel<T>(Channel.UNLIMITED)

    /**
     * receiveAsFlow hands each value to a single collector, so two collectors at once would split
     * the events between them.
     */
    val flow: Flow<T> = channel.receiveAsFlow()

    fun emit(value: T) {
        // The buffer is unlimited and the channel is never closed, so trySend cannot fail here.
        channel.trySend(value)
    }
}
