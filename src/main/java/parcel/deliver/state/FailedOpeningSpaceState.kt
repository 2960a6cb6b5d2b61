/*
 * ParcelAction that carries the locker ErrorCode from a failed space opening.
 */
package parcel.deliver.state

import app.locker.ErrorCode

data class FailedOpeningSpaceState(val openingError: ErrorCode) : ParcelAction() {
    override fun toString() = "FailedOpeningSpace(openingError=$openingError)"
}
