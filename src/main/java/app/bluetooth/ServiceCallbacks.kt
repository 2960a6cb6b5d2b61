/*
 * Open, so subclasses may replace onFailure; the default logs code and message as an error with no
 * throwable.
 */
package app.bluetooth

import app.logging.AppLogger
import data.result.FailureListener

/**
 * What BluetoothRepository tells of a failed connect or disconnect: it is logged.
 */
open class ServiceCallbacks : FailureListener {
    override fun onFailure(code: Int, message: String) {
        AppLogger.e("Bluetooth failure $code: $message", null)
    }
}
