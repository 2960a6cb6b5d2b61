/*
 * Sends an OpenScanLocation event carrying the recipient number read from stepTwo of the view
 * model's current state.
 */
package obvaZa.stepOne

import me.direct4.business.parcel.create.obvaZa.ObvaZaViewModel

// Coroutine body launched from ObvaZaViewModel.onAction
class OnActionFifteenCoroutine(
    private val viewModel: ObvaZaViewModel
) {
    suspend operator fun invoke() {
        viewModel.events.send(
            OpenScanLocation(
                viewModel.stateFlow.value.stepTwo.recipientMsisdn
            )
        )
    }
}
