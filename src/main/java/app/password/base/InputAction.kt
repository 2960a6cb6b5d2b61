/*
 * User intents for the password screen; PasswordInput carries typed text and ResetPassword carries
 * the chosen reset options.
 */
package app.password.base

sealed class InputAction {
    object Back : InputAction()
    object Continue : InputAction()
    data class PasswordInput(val password: String) : InputAction() {
        override fun toString() = "InputAction(password=$password)"
    }
    data class ResetPassword(val byEmail: Boolean, val openCheck: Boolean) : InputAction()
}
