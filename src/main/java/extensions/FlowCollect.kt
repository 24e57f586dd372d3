package extensions

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import db.ErrorNotifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Collects [flow] with [block] while the screen is at least in [state]: a fragment's view, or an activity.
 * Collection stops below [state] and starts again above it; it ends with the view (the activity).
 */
fun <T> LifecycleOwner.collectFlow(
    flow: Flow<T>,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    block: suspend (T) -> Unit
) {
    // A fragment outlives its view. Collecting on viewLifecycleOwner stops block from touching a
    // destroyed view; reading it while there is no view throws.
    val owner = if (this is Fragment) viewLifecycleOwner else this
    owner.lifecycleScope.launch {
        // Below state the collection is cancelled; back at state the flow is collected again from
        // the start.
        owner.repeatOnLifecycle(state) {
            flow.collect { block(it) }
        }
    }
}

/** Collects the errors of [notifier] as [collectFlow] does, each as the text to show. */
fun LifecycleOwner.collectErrors(notifier: ErrorNotifier, block: suspend (String) -> Unit) {
    // The context is looked up for each message, while the screen is collecting.
    collectFlow(notifier.messages) { message ->
        val context = if (this is Fragment) requireContext() else this as Context
        block(message.text(context))
    }
}
