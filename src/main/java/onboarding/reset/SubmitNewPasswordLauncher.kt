/*
 * Callable that submits the new password in viewModelScope. It sends MissingInput and stops if any
 * requirement fails. Otherwise it calls completeResetPassword and maps Success to ResetSucceeded
 * and ErrorResult to ResetError tagged REQUEST_RESET_PASSWORD_ERROR.
 */
package onboarding.reset

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import result.Result
import me.direct4.business.onboarding.reset.ResetPasswordViewModel

class SubmitNewPasswordLauncher(private val model: ResetPasswordViewModel) :
    (ResetPasswordViewState) -> Unit {
    override fun invoke(state: ResetPasswordViewState) {
        model.viewModelScope.launch {
            if (!state.allRequirementsMet()) {
                model.eventChannel.send(MissingInput)
                return@launch
            }

            // Precondition: msisdn must be non-null, as FetchUsernameLauncher sets it; otherwise
            // !! throws NullPointerException inside the coroutine.
            when (val result = model.userRepository.completeResetPassword(
                state.msisdn!!,
                state.resetToken,
                state.password
            )) {
                is Result.Success -> model.eventChannel.send(ResetSucceeded)

                is Result.ErrorResult -> model.eventChannel.send(
                    ResetError(
                        result,
                        "REQUEST_RESET_PASSWORD_ERROR"
                    )
                )

                else -> Unit
            }
        }
    }
}
