/*
 * Reducer for a failed status change: clears only the progress flag.
 */
package app.sites.details

object SetStatusFailure : (SiteDetailsViewState) -> SiteDetailsViewState {

    override fun invoke(state: SiteDetailsViewState): SiteDetailsViewState = state.copy(statusChangeInProgress = false)
}
