/*
 * Maps a state flow of message text configs to a flow of their colors: each collector is wrapped
 * so every config the source emits is passed on as its color int.
 */
package app.draft.edit

import app.model.MessageTextConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class MessageColorFlow(private val source: MutableStateFlow<MessageTextConfig>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(MessageColorCollector(collector))
    }

    private class MessageColorCollector(
        private val downstream: FlowCollector<Int>
    ) : FlowCollector<MessageTextConfig> {
        override suspend fun emit(value: MessageTextConfig) {
            downstream.emit(value.color)
        }
    }
}
