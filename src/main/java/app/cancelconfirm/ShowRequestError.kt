/*
 * Event carrying the failed cancel request's error result for display.
 */
package app.cancelconfirm

import result.Result

data class ShowRequestError(val errorResult: Result.ErrorResult) : CancelEvent()
