/*
 * Event that carries a failed repository result to whoever consumes the view model's events.
 */
package app.delivery.grid

import result.Result

class ErrorEvent(
    val errorResult: Result.ErrorResult,
): ViewEvent()
