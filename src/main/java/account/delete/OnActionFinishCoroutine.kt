/*
 * Ends the flow by emitting a NavigateBack event to listeners.
 */
package account.delete

import me.direct4.business.dashboard.profile.account.delete.DeleteAccountConfirmationViewModel

internal suspend fun DeleteAccountConfirmationViewModel.onActionFinishCoroutine() {
    eventChannel.emit(NavigateBack)
}
