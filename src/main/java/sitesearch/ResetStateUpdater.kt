/*
 * Turns a site search state back to loading and copies every other field unchanged.
 */
package sitesearch

import result.Result

object ResetStateUpdater : (SiteSearchViewState) -> SiteSearchViewState {
    override fun invoke(state: SiteSearchViewState): SiteSearchViewState = state.copy(
        lastResult = Result.ResourceLoading
    )
}
