package app.parcel.ui

import parcel.action.resolve

// Ends the reopen countdown and recomputes the available parcel actions.
object ClearReopenTimeout : (ParcelDetailsViewState) -> ParcelDetailsViewState {

    /**
     * Both !! throw if permissions or the base delivery are still null, so call this only after
     * they have loaded.
     */
    override fun invoke(viewState: ParcelDetailsViewState): ParcelDetailsViewState = viewState.copy(
        reopenTimeOutEnd = null,
        parcelActions = viewState.permissionAuthority!!.resolve(
            viewState.baseDelivery!!
        )
    )

}
