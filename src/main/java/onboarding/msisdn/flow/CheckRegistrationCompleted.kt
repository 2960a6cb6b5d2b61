/*
 * Sets loading, asks the repository whether the number has finished registration, then routes. A
 * completed number goes to password entry and any other number goes to submitMsisdn. Server code
 * 10013 is tested before the general error branch, so it shows account-not-found and not a generic
 * error.
 */
package onboarding.msisdn.flow

import result.Result
import me.direct4.business.onboarding.signin.msisdn.MsisdnInputViewModel

suspend fun checkRegistrationCompleted(model: MsisdnInputViewModel, phoneNumber: String) {
    model.setStateSuspend { copy(isLoading = true) }

    val result = model.userRepository.isRegistrationCompleted(phoneNumber)
    if (result is Result.Success) {
        val isCompleted = result.value as Boolean
        if (isCompleted) {
            model.eventChannel.send(NavigationEvent.NavigateToPasswordInput(phoneNumber))
        } else {
            model.submitMsisdn(phoneNumber)
        }
    } else if (result is Result.ErrorResult.ServerError &&
        result.code == 10013
    ) {
        model.eventChannel.send(NavigationEvent.ShowAccountNotFound)
    } else if (result is Result.ErrorResult) {
        model.eventChannel.send(NavigationEvent.ShowRequestErrorMessage(result))
    }
    model.setStateSuspend { copy(isLoading = false) }
}
