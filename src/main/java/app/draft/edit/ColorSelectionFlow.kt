/*
 * Exposes the color of each text config held in a state flow as a flow of ints, by wrapping each
 * downstream collector so every config the source emits is forwarded as its color.
 */
package app.draft.edit

import app.model.ScalableTextConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class ColorSelectionFlow(private val source: MutableStateFlow<ScalableTextConfig>) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(ColorMapCollector(collector))
    }

    private class ColorMapCollector(
        private val downstream: FlowCollector<Int>
    ) : FlowCollector<ScalableTextConfig?> {
        override suspend fun emit(value: ScalableTextConfig?) {
            // A null config throws here before anything reaches the downstream collector.
            downstream.emit(value!!.color)
        }
    }
}
