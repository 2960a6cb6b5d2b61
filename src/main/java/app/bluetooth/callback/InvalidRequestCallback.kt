/*
 * Fails a suspended BLE request: when told the request is invalid, it resumes the stored
 * continuation with InvalidRequestException, so the awaiting coroutine throws it.
 */
package app.bluetooth.callback

import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import mk.RequestInvalidListener
import no.nordicsemi.android.ble.exception.InvalidRequestException
import no.nordicsemi.android.ble.t0_2

class InvalidRequestCallback(
    val continuation: CancellableContinuation<Unit>,
    request: t0_2
) : RequestInvalidListener {
    override fun onInvalidRequest() {
        continuation.resumeWithException(InvalidRequestException())
    }
}
