/*
 * Ignores the given view state and starts a new search on the view model.
 */
package sitesearch

import me.direct4.business.sites.search.SiteSearchViewModel

internal class ReloadState(private val viewModel: SiteSearchViewModel) :
    Function1<SiteSearchViewState, Unit> {
    override fun invoke(viewState: SiteSearchViewState) {
        viewModel.runSearch()
    }
}
