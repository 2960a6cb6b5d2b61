package obvaZa.stepOne

/**
 * Callback result that holds only an Int error value.
 */
data class TrackingNumValidationError(val error: Int) : ParcelCallbacks() {
}
