package parcel.deliver.state

import me.direct4.business.parcel.deliver.DeliverParcelViewModel

internal suspend fun DeliverParcelViewModel.resetParcelContinuation() {
    // Sets photoProof from photoFile before continueAfterOpening runs, keeping this order.
    setStateSuspend { copy(photoProof = photoFile()) }
    continueAfterOpening()
}
