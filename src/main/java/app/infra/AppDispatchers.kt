/*
 * Groups the coroutine dispatchers for IO, computation and main-thread work.
 */
package app.infra

import kotlinx.coroutines.CoroutineDispatcher

data class AppDispatchers(
        val io : CoroutineDispatcher,
        val computation : CoroutineDispatcher,
        val main : CoroutineDispatcher
)
