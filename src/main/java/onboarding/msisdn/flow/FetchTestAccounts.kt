/*
 * Sends Retry and loads test accounts on the io dispatcher. It then sends Back if the list is null
 * or empty, or otherwise shows a picker with the accounts.
 */
package onboarding.msisdn.flow

import kotlinx.coroutines.invoke
import me.direct4.business.onboarding.signin.msisdn.MsisdnInputViewModel

suspend fun fetchTestAccounts(model: MsisdnInputViewModel) {
    model.eventChannel.send(NavigationEvent.Retry)
    val testAccounts = model.dispatchers.io {
        model.testAccountsRepository.fetchAccounts()
    }
    if (testAccounts.isNullOrEmpty()) {
        model.eventChannel.send(NavigationEvent.Back)
        return
    }

    model.eventChannel.send(NavigationEvent.ShowTestAccountsPicker(testAccounts))
}
