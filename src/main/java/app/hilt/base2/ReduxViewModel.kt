package app.hilt.base2

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.reflect.KProperty1

abstract class ReduxViewModel<S : Any>(initialState: S) : ViewModel() {
    
    private val store = MutableStateFlow(initialState)
    private val mutex = Mutex()
    
    val stateFlow: StateFlow<S> get() = store.asStateFlow()

    /** The screens' name for [stateFlow]. */
    val state: StateFlow<S> get() = stateFlow

    /** The other name screens and coroutines use for [stateFlow]. */
    val viewState: StateFlow<S> get() = stateFlow
    
    /**
     * Returns at once; the update runs in a new coroutine on scope, so the caller cannot await it.
     */
    fun launchSetState(scope: kotlinx.coroutines.CoroutineScope, block: S.() -> S) {
        scope.launch {
            setStateSuspend(block)
        }
    }
    
    /** The same, called on the scope. */
    @JvmName("launchSetStateOnScope")
    fun kotlinx.coroutines.CoroutineScope.launchSetState(block: S.() -> S) = launchSetState(this, block)

    fun <A> selectSubscribe(prop1: KProperty1<S, A>): Flow<A> {
        return store.map { prop1.get(it) }.distinctUntilChanged()
    }

    /** The screens' name for [selectSubscribe]. */
    fun <A> select(prop1: KProperty1<S, A>): Flow<A> = selectSubscribe(prop1)
    
    /**
     * Holding the mutex across the read and the write keeps concurrent blocks from overwriting
     * each other's results.
     */
    suspend fun setStateSuspend(block: S.() -> S) = mutex.withLock {
        store.value = store.value.block()
    }

    /** The name the coroutines use for [setStateSuspend]. */
    suspend fun setState(block: S.() -> S) = setStateSuspend(block)

    /** The view models' name for [launchSetState]: `setState(viewModelScope, reducer)`. */
    fun setState(scope: kotlinx.coroutines.CoroutineScope, block: S.() -> S) = launchSetState(scope, block)
    
    /**
     * Uses the same lock, so no setStateSuspend update runs while block reads the state.
     */
    suspend fun withStateSuspend(block: (S) -> Unit) = mutex.withLock { block(store.value) }
    
    @JvmName("withStateOnScope")
    fun kotlinx.coroutines.CoroutineScope.withState(block: (S) -> Unit) {
        launch {
            withStateSuspend(block)
        }
    }
    
    /** The form the coroutines call: [withState] on [scope]. */
    fun withState(scope: kotlinx.coroutines.CoroutineScope, block: (S) -> Unit) = scope.withState(block)

    /** The view models' names for [collectIn]: collects the flow, setting the state on each value. */
    suspend fun <T> collectAndSetState(flow: Flow<T>, block: S.(T) -> S) = collectIn(flow, block)

    @JvmName("collectAndSetStateOnFlow")
    suspend fun <T> Flow<T>.collectAndSetState(block: S.(T) -> S) = collectIn(this, block)

    /**
     * Collects [flow] and updates the state with [block] on each emission.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> collectIn(
        flow: Flow<T>,
        block: S.(T) -> S
    ) {
        flow.collect(StateCollector(this@ReduxViewModel as ReduxViewModel<Any>, block as (Any, T) -> Any))
    }
}
