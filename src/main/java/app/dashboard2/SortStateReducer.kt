/*
 * Marks a view state as loading, keeping every other field unchanged.
 */
package app.dashboard2

import result.Result.ResourceLoading

object SortStateReducer : (DashboardParcelsViewState) -> DashboardParcelsViewState {

	override fun invoke(state: DashboardParcelsViewState) = state.copy(
		lastResult = ResourceLoading)
}
