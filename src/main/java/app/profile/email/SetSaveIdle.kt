/*
 * Reducer that clears the loading flag once the email save flow ends.
 */
package app.profile.email

internal object SetSaveIdle : (UserProfileChangeEmailViewState) -> UserProfileChangeEmailViewState {
    override fun invoke(state: UserProfileChangeEmailViewState): UserProfileChangeEmailViewState {
        return state.copy(loading = false)
    }
}
