/*
 * Collects the flow returned by `selectSubscribe` for one state property and calls `action` with
 * every value. The call suspends for as long as that collection runs.
 */
package app.hilt.base2

import kotlin.reflect.KProperty1
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun <S : Any, U> ReduxViewModel<S>.selectSubscribeTo(
    selector: KProperty1<S, U>,
    action: (U) -> Unit,
) {
    selectSubscribe(selector).collect(SubscribeCollector(action))
}

private class SubscribeCollector<U>(
    private val action: (U) -> Unit,
) : FlowCollector<U> {
    override suspend fun emit(value: U) {
        action(value)
    }
}
