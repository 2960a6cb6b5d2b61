/*
 * State reducer that stores the edited email; it must be built with a ChangedEmail action, or the
 * cast throws.
 */
package app.profile.email

internal class ChangedEmailReducer(
    private val action: ProfileEditAction
) : (UserProfileChangeEmailViewState) -> UserProfileChangeEmailViewState {

    override fun invoke(state: UserProfileChangeEmailViewState): UserProfileChangeEmailViewState {
        return state.copy(
            newEmail = (action as ProfileEditAction.ChangedEmail).newEmail
        )
    }
}
