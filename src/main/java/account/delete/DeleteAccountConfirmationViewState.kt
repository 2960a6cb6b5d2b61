/*
 * Screen state; both flags are recomputed from loading and password on every copy.
 */
package account.delete

data class DeleteAccountConfirmationViewState(
    val loading: Boolean = false,
    val password: String = ""
) {

    val isEnabled: Boolean = !loading

    /**
     * With loading false and password "" this is false; typing "a" makes it true.
     */
    val canSubmit: Boolean =
        !this.loading &&
                this.password.isNotEmpty()
}
