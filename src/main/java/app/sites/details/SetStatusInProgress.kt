/*
 * Reducer marking a status change as running; other fields stay unchanged.
 */
package app.sites.details

object SetStatusInProgress : (SiteDetailsViewState) -> SiteDetailsViewState  { override fun invoke(state: SiteDetailsViewState): SiteDetailsViewState { return state.copy(statusChangeInProgress = true)}}
