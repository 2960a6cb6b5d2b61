/*
 * Effect wrapping the error Result returned by the reservation-time update request.
 */
package syverel

import result.Result

data class ShowRequestError(val errorResult: Result.ErrorResult) : SyveRelEffect()
