/*
 * An effect carrying the error result; every instance has the same constant requestKey.
 */
package app.boxupdate

import result.Result.ErrorResult

class RequestKeyFailedEvent(
        val errorResult: ErrorResult
) : UpdateBoxEffect() {
    val requestKey = "REQUEST_KEY_FAILED_LOADING_BOXES"
}
