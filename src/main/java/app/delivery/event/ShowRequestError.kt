/*
 * A delivery event that wraps a failed request's error result for display.
 */
package app.delivery.event

import result.Result

data class ShowRequestError(val errorResult: Result.ErrorResult): DeliveryEvent()
