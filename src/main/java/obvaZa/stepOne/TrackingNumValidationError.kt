package obvaZa.stepOne

/**
 * Callback result that holds only the tracking number's validation error.
 */
data class TrackingNumValidationError(val error: ValidationError) : ObvaZaAction() {

    /**
     * In the order of InputValidationModel.validate's codes: code n is the value at n - 1.
     */
    enum class ValidationError {
        ERROR_TOO_SHORT, ERROR_TOO_LONG, ERROR_NUMERIC_CHARS_ONLY, ERROR_ALPHA_NUMERIC_CHARS_ONLY
    }
}
