package db

import android.content.Context
import androidx.annotation.StringRes
import com.wellevex.pokamax.R
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Errors a view model reports for its screen to show (extensions.collectErrors turns each into a text).
 * Each is delivered once; errors reported while nobody collects wait for the next collector.
 */
class ErrorNotifier {
    /**
     * UNLIMITED, so trySend never fails for lack of room. Unread messages pile up without bound.
     */
    private val channel = Channel<Message>(Channel.UNLIMITED)

    /**
     * receiveAsFlow gives each message to one collector only; several collectors would split the
     * messages between them.
     */
    val messages: Flow<Message> = channel.receiveAsFlow()

    /** Reports [error]; its message is shown, or "something went wrong" when it has none. */
    fun report(error: Throwable) {
        channel.trySend(Message.Error(error))
    }

    /** Shows the string resource [message]. */
    fun show(@StringRes message: Int) {
        channel.trySend(Message.Text(message))
    }

    sealed class Message {
        abstract fun text(context: Context): String

        class Error(val error: Throwable) : Message() {
            /**
             * A Throwable without a message falls back to the generic text.
             */
            override fun text(context: Context) = error.message ?: context.getString(R.string.error_something_went_wrong)
        }

        class Text(@StringRes val message: Int) : Message() {
            override fun text(context: Context) = context.getString(message)
        }
    }
}
