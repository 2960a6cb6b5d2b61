package app.dashboard2

import result.Result

/**
 * Any result other than Success returns the same state instance unchanged.
 */
object RetryCountReducer : (DashboardParcelsViewState) -> DashboardParcelsViewState {
    // Moves on to the next page only after a successful load
    override fun invoke(p1: DashboardParcelsViewState) =
        if (p1.lastResult is Result.Success) {
            p1.copy(page = p1.page + 1)
        } else {
            p1
        }
}
