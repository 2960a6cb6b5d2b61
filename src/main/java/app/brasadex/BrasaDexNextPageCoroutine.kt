package app.brasadex

import me.direct4.business.parcel.search.BrasaDexViewModel

/**
 * Coroutine body launched from BrasaDexViewModel.onAction: moves the state on to the next page.
 */
internal object BrasaDexNextPageCoroutine {

    /**
     * Stateless reducer held as a single object so that every call passes the same instance.
     */
    private object NextPageReducer : (BrasaDexViewState) -> BrasaDexViewState {
        override fun invoke(
            state: BrasaDexViewState,
        ): BrasaDexViewState {
            // Works from whatever state it is given, so 2 becomes 3. Nothing here caps the page.
            return state.copy(page = state.page + 1)
        }
    }

    suspend fun run(model: BrasaDexViewModel) {
        model.setStateSuspend(NextPageReducer)
    }
}
