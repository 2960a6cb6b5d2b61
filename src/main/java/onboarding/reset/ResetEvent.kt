package onboarding.reset

/**
 * The one-off events of the reset-password screen, sent on ResetPasswordViewModel's eventChannel.
 */
sealed class ResetEvent
