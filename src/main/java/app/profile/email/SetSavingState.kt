/*
 * Reducer that sets the loading flag at the start of the email save.
 */
package app.profile.email

internal object SetSavingState : (UserProfileChangeEmailViewState) -> UserProfileChangeEmailViewState {
    override fun invoke(state: UserProfileChangeEmailViewState): UserProfileChangeEmailViewState {
        return state.copy(loading = true)
    }
}
