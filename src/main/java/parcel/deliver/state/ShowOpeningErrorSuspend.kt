/*
 * Reports a failed opening by emitting a retry action, then a failed-opening state that carries
 * the error code.
 */
package parcel.deliver.state

import app.locker.ErrorCode
import me.direct4.business.parcel.deliver.DeliverParcelViewModel

suspend fun DeliverParcelViewModel.showOpeningError(errorCode: ErrorCode) {
    events.emit(ActionRetry)
    events.emit(FailedOpeningSpaceState(errorCode))
}
