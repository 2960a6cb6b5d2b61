/*
 * Reducer returning a state copy with the new password and its requirement results recomputed by
 * PasswordChecker.
 */
package onboarding.reset

import app.security.password.PasswordRule

class PasswordStateUpdate(private val password: String) :
    (ResetPasswordViewState) -> ResetPasswordViewState {
    override fun invoke(state: ResetPasswordViewState) = state.copy(
        password = password,
        passwordRequirementsMap = PasswordRule.PasswordChecker.checkPassword(password)
    )
}
