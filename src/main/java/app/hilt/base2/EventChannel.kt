package app.hilt.base2

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * A view model's one-shot events: kept until the screen collects them, each handed to one
 * collector. The view models send them with send or emit.
 */
class EventChannel<E> : Flow<E> {

    private val channel = Channel<E>(Channel.BUFFERED)

    suspend fun send(element: E) = channel.send(element)

    suspend fun emit(event: E) = channel.send(event)

    override suspend fun collect(collector: FlowCollector<E>) = channel.receiveAsFlow().collect(collector)
}
