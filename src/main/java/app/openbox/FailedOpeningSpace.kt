/*
 * View event that carries the ErrorCode of a failed attempt to open the space.
 */
package app.openbox

import app.locker.ErrorCode

data class FailedOpeningSpace(val openingError: ErrorCode) : OpenBoxViewEvent()
