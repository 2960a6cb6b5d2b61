/*
 * Emits RetryBoxes and then FailedOpeningSpace with the given error, in that order.
 */
package app.openbox

import app.locker.ErrorCode
import me.direct4.business.sites.open.OpenBoxViewModel

internal suspend fun OpenBoxViewModel.ShowOpeningErrorAction(openingError: ErrorCode) {
    events.emit(RetryBoxes)
    events.emit(FailedOpeningSpace(openingError))
}
