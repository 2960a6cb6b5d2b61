/*
 * Bridges completion results into a waiting coroutine continuation. a(...) resumes it with a
 * task's value or its failure. b(...) resumes it with an exception chosen from an integer status
 * code.
 */
package ble

import android.bluetooth.BluetoothDevice
import g7.c_2
import g7.h
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import mk.d_2
import no.nordicsemi.android.ble.exception.BluetoothDisabledException
import no.nordicsemi.android.ble.exception.DeviceDisconnectedException
import no.nordicsemi.android.ble.exception.RequestFailedException
import no.nordicsemi.android.ble.t0_2
import coroutines.runtime.j_2

internal class BleResultCallback(private val callback: j_2<Any?>) :
    c_2<Any?>, d_2 {

    constructor(callback: j_2<Any?>, request: t0_2) : this(callback)

    override fun a(task: h<Any?>) {
        // A non-null exception takes priority, so a failed task resumes with that exception before
        // cancellation is checked or a result is read.
        val exception = task.g()
        if (exception == null) {
            // A cancelled task cancels the waiting continuation
            if (task.i()) callback.A(null)
            else callback.resume(task.h())
        } else {
            callback.resumeWithException(exception)
        }
    }

    override fun b(device: BluetoothDevice, status: Int) {
        // Two status codes map to specific exceptions. Any other code, for example 133, becomes
        // RequestFailedException(133), which carries that code.
        val exception = when (status) {
            -100 -> BluetoothDisabledException()
            -1 -> DeviceDisconnectedException()
            else -> RequestFailedException(status)
        }
        callback.resumeWithException(exception)
    }
}
