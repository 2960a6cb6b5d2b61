/*
 * Scan event for a failed request; the error result may be null.
 */
package dashboard.deeplink

import result.Result

data class ShowRequestError(val errorResult: Result.ErrorResult?) : ScanEvent()
