package me.direct4.business.parcel.deliver

import parcel.deliver.state.DeliverStep
import ub.t_2

class ScanConfirmationTimeoutCoroutine(
    private val viewModel: DeliverParcelViewModel,
) {
    suspend fun run() {
        // The time is taken once and stored together with the step change, so the timeout counts
        // from this moment.
        val confirmationTimeScheduled = System.currentTimeMillis()
        viewModel.setState {
            copy(
                screenStack = t_2.Y1(
                    DeliverStep.SCAN_CONFIRM_CODE,
                    screenStack
                ),
                confirmationTimeOutStart = confirmationTimeScheduled
            )
        }
    }
}
