/*
 * A state reducer that replaces the filter state with the one carried by a FilterStateChanged
 * action.
 */
package app.dashboard.sites

class ResetPageLambda(private val action: DashboardSitesAction) : (DashboardSitesViewState) -> DashboardSitesViewState {
    override fun invoke(state: DashboardSitesViewState) =
        state.copy(filterState = (action as DashboardSitesAction.FilterStateChanged).filterState)
}
