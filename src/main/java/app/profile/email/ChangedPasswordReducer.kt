/*
 * State reducer that stores the typed password together with the result of checking it against the
 * password rules.
 */
package app.profile.email

import app.security.password.PasswordRule

internal class ChangedPasswordReducer(
    private val action: ProfileEditAction
) : (UserProfileChangeEmailViewState) -> UserProfileChangeEmailViewState {

    override fun invoke(state: UserProfileChangeEmailViewState): UserProfileChangeEmailViewState {
        // Only a ChangedPassword action is accepted; any other action makes this cast throw.
        val password = (action as ProfileEditAction.ChangedPassword).newPassword

        return state.copy(
            password = password,
            passwordRequirementsMap = PasswordRule.checkPassword(password)
        )
    }
}
