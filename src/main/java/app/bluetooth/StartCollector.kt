/*
 * Each result replaces the one before it in statusState, so only the latest is kept. Its suspend
 * function type lets it be passed wherever a suspending (Result) -> Unit is expected.
 */
package app.bluetooth

import bluetooth.data.Packet
import data.result.Result

/**
 * Keeps the last state of the connection started by connect(device, scope), with the packets it
 * brought, as the repository's status.
 */
internal class StartCollector(
    private val repository: BluetoothRepository,
) : suspend (Result<List<Packet>>) -> Unit {
    override suspend fun invoke(result: Result<List<Packet>>) {
        repository.statusState.value = result
    }
}
