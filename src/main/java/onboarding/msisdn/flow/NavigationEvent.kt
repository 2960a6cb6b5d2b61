/*
 * A closed set of events sent through the view model's eventChannel, as the functions here do.
 * Some events open password or OTP entry, others carry data for pickers and dialogs, and the rest
 * are bare signals for finish, back, account-not-found and retry.
 */
package onboarding.msisdn.flow

import result.Result
import me.direct4.business.data.dev.TestAccount

sealed class NavigationEvent {

    data class NavigateToPasswordInput(val msisdn: String) : NavigationEvent()
    data class NavigateToOtpInput(val msisdn: String) : NavigationEvent()
    data class ShowTestAccountsPicker(val testAccounts: List<TestAccount>) : NavigationEvent()
    data class ShowRequestErrorMessage(val errorResult: Result.ErrorResult) : NavigationEvent()
    data class ShowCustomUrlInput(val url: String) : NavigationEvent()
    object Finish : NavigationEvent()
    object Back : NavigationEvent()
    object ShowAccountNotFound : NavigationEvent()
    object Retry : NavigationEvent()
}
