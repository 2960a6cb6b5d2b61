/*
 * Reads the sort order out of a dashboard view state.
 */
package app.dashboard2

object SortStateProperty {

	operator fun get(state: DashboardParcelsViewState) = state.sortState
}
