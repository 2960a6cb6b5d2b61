/*
 * Wraps callback-based BLE requests as suspending calls. awaitRequest attaches a handler that
 * stores the request's value in a holder, then awaits startRequest and returns that value.
 */
package app.bluetooth.callback

import app.retrofit.callbacks.ContinuationCallback
import ble.BleResultCallback
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine
import nk.BleValue
import no.nordicsemi.android.ble.e1_2
import no.nordicsemi.android.ble.exception.BluetoothDisabledException
import no.nordicsemi.android.ble.exception.DeviceDisconnectedException
import no.nordicsemi.android.ble.exception.InvalidRequestException
import no.nordicsemi.android.ble.exception.RequestFailedException
import no.nordicsemi.android.ble.t0_2

/**
 * InvalidRequestCallback resumes this coroutine with InvalidRequestException; cancelling the
 * coroutine also ends the wait.
 */
suspend fun startRequest(request: t0_2) = suspendCancellableCoroutine<Unit> { continuation ->
    request
        .i(null)
        .d(InvalidRequestCallback(continuation, request))
        .c(BleResultCallback(continuation, request))
        .a(ContinuationCallback(continuation))
        .b()
}

@Throws(
    BluetoothDisabledException::class,
    DeviceDisconnectedException::class,
    RequestFailedException::class,
    InvalidRequestException::class
)
suspend fun awaitRequest(request: e1_2): BleValue {
    val resultHolder = Ref.ObjectRef<BleValue>()
    // This is set before startRequest so the handler is in place when the request runs; if the
    // holder is never filled, the !! below throws NullPointerException.
    request.m = BluetoothResultHandler(resultHolder)
    startRequest(request)
    return resultHolder.element!!
}
