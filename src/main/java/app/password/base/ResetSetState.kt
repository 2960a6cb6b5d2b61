/*
 * State reducer copying byEmail and openCheck from a ResetPassword action, leaving other fields
 * unchanged; any other action fails the cast.
 */
package app.password.base

class ResetSetState(
    private val action: InputAction
) : (PasswordInputViewState) -> PasswordInputViewState {
    override fun invoke(
        state: PasswordInputViewState
    ) =
        (action as InputAction.ResetPassword).let {
            state.copy(
                byEmail = it.byEmail,
                openCheck = it.openCheck
            )
        }
}
