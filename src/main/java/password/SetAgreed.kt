/*
 * Reducer returning a copy of the state with only agreed replaced.
 */
package password

internal class SetAgreed(internal val agreed: Boolean): (SetPasswordViewState) -> SetPasswordViewState {
    override fun invoke(state: SetPasswordViewState) = state.copy(agreed = agreed)
}
