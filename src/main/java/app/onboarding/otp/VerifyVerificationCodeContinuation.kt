/*
 * Runs OTP verification on the view model. It sets processing, sends the current msisdn and code
 * to userRepository, and emits NavigateToSetPassword with the returned token or ShowRequestError.
 * It then clears processing once the effect is sent.
 */
package app.onboarding.otp

import result.Result
import me.direct4.business.onboarding.registration.otp.OtpViewModel

suspend fun OtpViewModel.verifyVerificationCode() {
    setStateSuspend { copy(processing = true) }

    // Both values are read from stateFlow after the processing update, so they reflect the latest
    // input.
    val msisdn = stateFlow.value.msisdn
    val verificationCode = stateFlow.value.code
    when (
        val result = userRepository.verifyVerificationCode(
            phoneNumber = msisdn,
            verificationCode = verificationCode
        )
    ) {
        is Result.Success -> {
            eventChannel.send(
                NavigateToSetPassword(
                    userToken = result.data
                )
            )
        }

        else -> {
            eventChannel.send(
                ShowRequestError(
                    errorResult = (result as? Result.ErrorResult)
                )
            )
        }
    }

    setStateSuspend { copy(processing = false) }
}
