/*
 * Input events: the code changed, with a completeness flag, or the code was cleared.
 */
package app.onboarding.otp

sealed class OtpViewEvent {
    data class ChangedVerificationCode(val code: String, val complete: Boolean) : OtpViewEvent()
    object CodeCleared : OtpViewEvent()
}
