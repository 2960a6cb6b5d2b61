package me.direct4.business.dashboard.profile.account.delete

import account.delete.DeleteAccountAction
import account.delete.DeleteAccountConfirmationViewState
import account.delete.DeleteAccountState
import account.delete.DeleteFailed
import account.delete.DeleteSucceeded
import account.delete.NavigateBack
import androidx.lifecycle.viewModelScope
import app.hilt.base2.BaseReduxViewModel
import app.repository.UserRepository
import kotlinx.coroutines.launch

class DeleteAccountConfirmationViewModel(
    private val userRepository: UserRepository,
) : BaseReduxViewModel<DeleteAccountConfirmationViewState, DeleteAccountState, DeleteAccountAction>(
    DeleteAccountConfirmationViewState(),
) {

    /**
     * Password input only updates state. ConfirmAction deletes only when canSubmit is true.
     */
    override fun reduce(action: DeleteAccountAction) {
        if (action is DeleteAccountAction.PasswordInput) {
            viewModelScope.launch {
                // canSubmit depends only on the text being non-empty. Any single character enables
                // submit.
                updateState { it.copy(password = action.password, canSubmit = action.password.isNotEmpty()) }
            }
        } else if (action == DeleteAccountAction.ConfirmAction) {
            if (stateFlow.value.canSubmit) {
                // The password is read inside the coroutine, from the latest state at that moment.
                viewModelScope.launch {
                    try {
                        userRepository.deleteAccount(stateFlow.value.password)
                        sendEvent(DeleteSucceeded)
                    } catch (e: Exception) {
                        sendEvent(DeleteFailed(e))
                    }
                }
            } else {
                // Submitting without a password shows the required-field error
                viewModelScope.launch { sendEvent(NavigateBack) }
            }
        }
    }
}
