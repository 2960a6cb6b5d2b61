/*
 * Returns a copy of the view state whose last result is marked as loading, with other fields
 * copied as they are.
 */
package app.dashboard.sites

import result.Result

object ResetLoadingState : (DashboardSitesViewState) -> DashboardSitesViewState {
    override fun invoke(viewState: DashboardSitesViewState): DashboardSitesViewState {
        return viewState.copy(
            lastResult = Result.ResourceLoading
        )
    }
}
