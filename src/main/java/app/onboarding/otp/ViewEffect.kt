/*
 * Sealed base for the one-off OTP effects sent through eventChannel.
 */
package app.onboarding.otp

sealed class ViewEffect
