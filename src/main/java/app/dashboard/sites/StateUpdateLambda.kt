package app.dashboard.sites

class StateUpdateLambda(private val action: DashboardSitesAction) :
    (DashboardSitesViewState) -> DashboardSitesViewState {
    override fun invoke(state: DashboardSitesViewState): DashboardSitesViewState {
        // Any action other than ClearFilterOption fails here with ClassCastException.
        action as DashboardSitesAction.ClearFilterOption
        // The extension receiver used here is always null, so this always throws.
        throw NullPointerException()
    }
}
