/*
 * Sends NavigationEvent.Finish on the view model's event channel when run is called.
 */
package onboarding.msisdn.flow

import me.direct4.business.onboarding.signin.msisdn.MsisdnInputViewModel

class MsisdnNavigateEventCoroutine(
    private val viewModel: MsisdnInputViewModel,
) {

    suspend fun run() {
        viewModel.eventChannel.send(NavigationEvent.Finish)
    }
}
