/*
 * User actions on the reset-password screen; only PasswordInputAction carries data, the typed
 * password.
 */
package onboarding.reset

sealed class ResetPasswordAction {
    object Dismiss : ResetPasswordAction()
    object Back : ResetPasswordAction()
    data class PasswordInputAction(val password: String) : ResetPasswordAction()
    object Cancel : ResetPasswordAction()
    object Retry : ResetPasswordAction()
}
