/*
 * Signs in with the state's msisdn: sets processing first, then on success emits Continue leaving
 * processing true, otherwise clears it and emits ShowErrorOnPassword.
 */
package app.password.base

import result.Result
import me.direct4.business.onboarding.signin.password.PasswordInputViewModel

suspend fun PasswordInputViewModel.signInWithPasswordSuspend(
    password: String
) {
    setStateSuspend { copy(processing = true) }
    userRepository.signInWithPassword(
        stateFlow.value.msisdn,
        password
    ).let {
        if (it is Result.Success) eventChannel.send(Continue)
        else {
            setStateSuspend { copy(processing = false) }
            eventChannel.send(ShowErrorOnPassword(it as Result.ErrorResult))
        }
    }
}
