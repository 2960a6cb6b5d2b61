/*
 * Immutable OTP screen state: phone number, entered code, completeness and busy flag.
 */
package app.onboarding.otp

data class OtpViewState(
    val msisdn: String,
    val code: String,
    val isCodeComplete: Boolean,
    val processing: Boolean
)
