/*
 * Runs as a suspend function on a scope. It sets jobState to DEFAULT_MODE, then waits up to
 * DEFAULT_TIMEOUT for connectionState to emit true. If the timeout passes first, it clears
 * jobState, reports TIMEOUT_CODE to any errorListener and cleans up the repository. If the
 * connection comes in time, jobState stays set.
 */
package app.bluetooth

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The connect job: marked active while it runs; when the box is not connected within
 * DEFAULT_TIMEOUT the failure is reported and the connection dropped.
 */
internal class RepositoryStartJob(
    private val repository: BluetoothRepository,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.jobState.value = BluetoothRepository.DEFAULT_MODE
        withTimeoutOrNull(BluetoothRepository.DEFAULT_TIMEOUT) {
            repository.connectionState.first { it }
        } ?: run {
            repository.jobState.value = null
            repository.errorListener?.onFailure(TIMEOUT_CODE, "Connecting timed out")
            repository.cleanup()
        }
    }

    companion object {
        const val TIMEOUT_CODE = 10
    }
}
