/*
 * Requests a reset for the state's msisdn, returns the repository Result unchanged, and emits
 * effects on the way.
 */
package app.password.base

import result.Result
import app.util.getSuccessValue
import me.direct4.business.onboarding.signin.password.PasswordInputViewModel

suspend fun PasswordInputViewModel.requestResetPasswordSuspend(
    byEmail: Boolean, openCheck: Boolean
) =
    userRepository.resetPassword(
        stateFlow.value.msisdn,
        byEmail
    ).also {
        // True success plus openCheck shows the link check; ErrorResult shows a login error; other
        // results emit nothing.
        if (getSuccessValue(it) == true) {
            if (openCheck) eventChannel.send(
                ShowCheckResetLink(
                    stateFlow.value.msisdn,
                    byEmail
                )
            )
        } else if (it is Result.ErrorResult) eventChannel.send(ShowLoginError(it))
    }
