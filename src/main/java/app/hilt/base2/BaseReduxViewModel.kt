/*
 * Redux-style view model: callers submit actions through any of four aliases, and each action is
 * emitted into a shared flow. A single collector, started in `init` on `viewModelScope`, passes
 * each action to `reduce`. Because `reduce` runs in that one collector, actions are reduced one at
 * a time in the order they reach the flow. One-shot UI events go through a single `EventChannel`,
 * which is exposed under three names.
 */
package app.hilt.base2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

abstract class BaseReduxViewModel<S : Any, A, U>(
    initialState: S,
) : ReduxViewModel<S>(initialState) {

    /**
     * The flow has no replay and no extra buffer, so `emit` suspends until the collector has taken
     * the action.
     */
    private val actions = MutableSharedFlow<A>()
    /**
     * It buffers up to 100 states beyond its subscribers before emitters suspend.
     */
    private val sharedStates = MutableSharedFlow<S>(extraBufferCapacity = 100)

    val _state: SharedFlow<S>
        get() = sharedStates.asSharedFlow()

    /**
     * One-shot events for the screen (navigation, messages); the screens also call it events and
     * effects.
     */
    val eventChannel = EventChannel<U>()
    /**
     * `events` and `effects` both return the same instance as `eventChannel`, so a consumer
     * reading through any of the three names takes from one shared channel.
     */
    val events: EventChannel<U> get() = eventChannel
    val effects: EventChannel<U> get() = eventChannel

    init {
        viewModelScope.launch {
            // collect incoming actions
            actions.collect(ActionCollector())
        }
    }

    private inner class ActionCollector : FlowCollector<A> {
        override suspend fun emit(value: A) {
            reduce(value)
        }
    }

    abstract fun reduce(action: A)

    fun submitAction(action: A) {
        // Each call launches its own coroutine, so `submitAction` returns at once and never blocks
        // the caller while the collector is busy.
        viewModelScope.launch {
            actions.emit(action)
        }
    }

    /** The screens' names for [submitAction]. */
    fun submit(action: A) = submitAction(action)

    fun dispatch(action: A) = submitAction(action)

    fun onAction(action: A) = submitAction(action)

}
