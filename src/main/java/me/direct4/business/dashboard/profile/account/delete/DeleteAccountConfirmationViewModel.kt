/*
 * Turns DeleteAccountAction values into coroutines launched in viewModelScope, starting from a
 * default DeleteAccountConfirmationViewState, so every launched job is cancelled when the view
 * model is cleared.
 */
package me.direct4.business.dashboard.profile.account.delete

import account.delete.Action
import account.delete.DeleteAccountAction
import account.delete.DeleteAccountConfirmationViewState
import account.delete.deleteUserProfileCoroutine
import account.delete.onActionCoroutine
import account.delete.onActionFinishCoroutine
import androidx.lifecycle.viewModelScope
import app.hilt.base2.BaseReduxViewModel
import app.repository.UserRepository
import kotlinx.coroutines.launch

internal class DeleteAccountConfirmationViewModel(
    val userRepository: UserRepository,
) : BaseReduxViewModel<DeleteAccountConfirmationViewState, DeleteAccountAction, Action>(
    DeleteAccountConfirmationViewState(),
) {

    override fun reduce(action: DeleteAccountAction) {
        // Each password edit launches its own onActionCoroutine; actions other than PasswordInput
        // and ConfirmAction fall through and do nothing.
        if (action is DeleteAccountAction.PasswordInput) {
            viewModelScope.launch {
                onActionCoroutine(action)
            }
        } else if (action == DeleteAccountAction.ConfirmAction) {
            // canSubmit is read from the current state at the moment of the tap, and each accepted
            // tap launches its own deleteUserProfileCoroutine.
            if (stateFlow.value.canSubmit) {
                viewModelScope.launch {
                    deleteUserProfileCoroutine()
                }
            } else {
                // Submitting without a password shows the required-field error
                viewModelScope.launch { onActionFinishCoroutine() }
            }
        }
    }
}
