/*
 * Copies the password carried by a PasswordInput action into the view state.
 */
package account.delete

import me.direct4.business.dashboard.profile.account.delete.DeleteAccountConfirmationViewModel

internal suspend fun DeleteAccountConfirmationViewModel.onActionCoroutine(action: DeleteAccountAction) {
    setState {
        copy(password = (action as DeleteAccountAction.PasswordInput).password)
    }
}
