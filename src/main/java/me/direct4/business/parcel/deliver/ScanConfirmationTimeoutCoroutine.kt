/*
 * Pushes the SCAN_CONFIRM_CODE step onto the screen stack and records the current wall-clock time
 * as the confirmation timeout start, both in one state update.
 */
package me.direct4.business.parcel.deliver

import parcel.deliver.state.DeliverStep

class ScanConfirmationTimeoutCoroutine(
    private val viewModel: DeliverParcelViewModel,
) {
    suspend fun run() {
        val confirmationTimeScheduled = System.currentTimeMillis()
        viewModel.setState {
            copy(
                screenStack = screenStack + DeliverStep.SCAN_CONFIRM_CODE,
                confirmationTimeOutStart = confirmationTimeScheduled
            )
        }
    }
}
