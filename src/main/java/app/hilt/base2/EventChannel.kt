/*
 * Sends each event to every collector that is active, and buffers events while none is collecting.
 * send and collect lock on this instance, so buffering, draining and registering never interleave.
 */
package app.hilt.base2

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A view model's one-shot events. Each goes to every screen collecting at the time (a parent
 * screen and its steps share one view model, each handling its own events); while none collects
 * they are kept for the first that does. The view models send them with send or emit.
 */
class EventChannel<E> : Flow<E> {

    /**
     * Events sent while no collector was registered; collect drains them.
     */
    private val pending = ArrayList<E>()
    private val collectors = ArrayList<Channel<E>>()

    suspend fun send(element: E) = synchronized(this) {
        // toList iterates over a snapshot of the collectors. Their unlimited capacity means
        // trySend does not suspend.
        if (collectors.isEmpty()) pending += element else collectors.toList().forEach { it.trySend(element) }
    }

    suspend fun emit(event: E) = send(event)

    override suspend fun collect(collector: FlowCollector<E>) {
        val mine = Channel<E>(Channel.UNLIMITED)
        // Draining and registering happen under one lock, so a concurrent send either lands in
        // pending before the drain or reaches this channel.
        synchronized(this) {
            // Only the first collector to arrive gets the buffered events; later collectors see
            // only new sends.
            pending.forEach { mine.trySend(it) }
            pending.clear()
            collectors += mine
        }
        try {
            for (event in mine) collector.emit(event)
        } finally {
            // Runs on cancellation as well, so later sends never target a collector that has
            // finished.
            synchronized(this) { collectors -= mine }
        }
    }
}
