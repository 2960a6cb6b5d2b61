package app.brasadex

import me.direct4.business.parcel.search.BrasaDexViewModel

/**
 * Coroutine body launched from BrasaDexViewModel.onAction: asks to clear the parcel details.
 */
internal object BrasaDexActionEmitter {
    /**
     * Suspends until actionChannel accepts the event. ClearParcelDetails carries no data.
     */
    suspend fun emitClearDetails(model: BrasaDexViewModel) {
        model.events.emit(ParcelDetailsEvent.ClearParcelDetails)
    }
}
