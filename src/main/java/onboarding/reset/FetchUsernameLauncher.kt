/*
 * Callable that looks up the username for the state's reset token in viewModelScope. On Success it
 * copies the value into msisdn. On ErrorResult it sends ResetError tagged
 * REQUEST_RESET_PASSWORD_GET_USER_ERROR, and it ignores other results.
 */
package onboarding.reset

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import result.Result
import me.direct4.business.onboarding.reset.ResetPasswordViewModel

class FetchUsernameLauncher(private val model: ResetPasswordViewModel) :
    (ResetPasswordViewState) -> Unit {
    override fun invoke(state: ResetPasswordViewState) {
        model.viewModelScope.launch {
            when (val result = model.userRepository.getUsernameFromResetToken(state.resetToken)) {
                is Result.Success -> model.setState {
                    copy(
                        msisdn = result.value
                    )
                }

                is Result.ErrorResult -> model.eventChannel.send(
                    ResetError(
                        result,
                        "REQUEST_RESET_PASSWORD_GET_USER_ERROR"
                    )
                )

                else -> Unit
            }
        }
    }
}
