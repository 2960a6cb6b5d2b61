/*
 * Holds two reducers: the class swaps in the filterState carried by a FilterStateChanged action
 * and resets page to 0, while the companion object only zeroes upForGrabsParcelsCount.
 */
package app.dashboard2

class FilterStateReducer(val action : ParcelAction) : (DashboardParcelsViewState) -> DashboardParcelsViewState {
    override fun invoke(p1: DashboardParcelsViewState) =
        p1.copy(
            filterState = (action as ParcelAction.FilterStateChanged).filterState,
            page = 0
        )

	companion object : (DashboardParcelsViewState) -> DashboardParcelsViewState {

		override fun invoke(state: DashboardParcelsViewState) = state.copy(
			upForGrabsParcelsCount = 0
		)
	}
}
