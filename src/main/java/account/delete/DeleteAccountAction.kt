/*
 * Inputs from the delete-account screen: a typed password, or a confirmation.
 */
package account.delete

internal sealed class DeleteAccountAction {
    data class PasswordInput(val password: String) : DeleteAccountAction()
    object ConfirmAction : DeleteAccountAction()
}
