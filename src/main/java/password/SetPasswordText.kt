/*
 * Reducer that stores the typed password and rebuilds its rule results with
 * PasswordRule.checkPassword, so each text change rechecks it.
 */
package password

import app.security.password.PasswordRule

internal class SetPasswordText(internal val password: String): (SetPasswordViewState) -> SetPasswordViewState {
    override fun invoke(state: SetPasswordViewState) = state.copy(
        password = password,
        passwordRequirementsMap = PasswordRule.checkPassword(password)
    )
}
