/*
 * Sends an OpenLocationsPicker event carrying the step-one recipientMsisdn through the view
 * model's event channel; send may suspend.
 */
package obvaZa.stepOne

import me.direct4.business.parcel.create.obvaZa.ObvaZaViewModel

suspend fun collectParcelFlow(
        viewModel: ObvaZaViewModel,
        state: ObvaZaViewState
    ) {
        with(state.stepOne) {
            viewModel.eventChannel.send(
                OpenLocationsPicker(
                    recipientMsisdn
                )
            )
        }
    }
