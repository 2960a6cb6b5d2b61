/*
 * Folds each value the flow emits into a ReduxViewModel's state, updating it while holding that
 * model's mutex.
 */
package app.hilt.base2

import kotlinx.coroutines.flow.FlowCollector

class StateCollector<T>(
    private val source: ReduxViewModel<Any>,
    private val block: (Any, T) -> Any
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        source.setStateSuspend { block(this, value) }
    }
}
