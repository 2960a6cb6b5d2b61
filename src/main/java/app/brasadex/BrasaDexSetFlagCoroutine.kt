package app.brasadex

import me.direct4.business.parcel.search.BrasaDexViewModel

/**
 * Coroutine body launched from BrasaDexViewModel.onAction: emits true into the refresh signal.
 */
internal object BrasaDexSetFlagCoroutine {

    /**
     * Only true is ever emitted here. Each call emits again, even if the last value was also true.
     */
    suspend fun run(model: BrasaDexViewModel) {
        model.needRefreshDeliveries.emit(true)
    }
}
