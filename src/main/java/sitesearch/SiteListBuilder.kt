/*
 * Builds the Epoxy models for the site search list from a single state snapshot, picking one of
 * three layouts from state.error. With no error, it shows site rows with optional loading and
 * retry footers. With EMPTY_SEARCHING, it shows a no-results item that carries the query. Any
 * other error gets an error item. Every click is sent back as a SiteSearchAction to the fragment's
 * view model.
 */
package sitesearch

import com.airbnb.epoxy.EpoxyController
import app.util.bindError as withResult
import app.ui.actions.ErrorType
import me.direct4.business.common.ui.ErrorItemEpoxyHolder_
import me.direct4.business.common.ui.NoResultSearchEpoxyHolder_
import me.direct4.business.common.ui.epoxy.LoadMoreErrorEpoxyHolder_
import me.direct4.business.common.ui.epoxy.LoadingEpoxyHolder_
import me.direct4.business.common.ui.site.SiteItemEpoxyHolder_
import me.direct4.business.sites.search.SiteSearchFragment
import result.Result
import app.util.bindNoResults
import sitebinding.bindLocation

class SiteListBuilder(private val state: SiteSearchViewState, private val fragment: SiteSearchFragment) : (EpoxyController) -> Unit {
    override fun invoke(controller: EpoxyController) {
        // The error item's button reloads only for the first declared ErrorType; for any other
        // error the click does nothing.
        when (val error = state.error) {
            null -> loadLoad(controller)
            ErrorType.EMPTY_SEARCHING ->
                NoResultSearchEpoxyHolder_()
                    .bindNoResults(state.searchQuery)
                    .addTo(controller)
            else -> ErrorItemEpoxyHolder_()
                .withResult(
                    fragment.requireContext(),
                    error.name,
                    error,
                    state.lastResult as? Result.ErrorResult
                )
                .onPrimaryClickListener {
                    // only the first declared error type is answered by reloading the sites
                    if (state.error == ErrorType.values()[0]) {
                        fragment.viewModel.submitAction(SiteSearchAction.ReloadSites)
                    }
                }
                .addTo(controller)
        }
    }

    /**
     * Adds one row per location, in list order. The current query goes to each row through
     * searchableText.
     */
    private fun loadLoad(controller: EpoxyController) {
        state.locations.forEach {
            SiteItemEpoxyHolder_()
                .bindLocation(it)
                .onClickListener {
                    // SelectSite is submitted before TrackingSearch, so the selection is handled
                    // first. TrackingSearch uses its default dashboard sites search screen.
                    fragment.viewModel.submitAction(SiteSearchAction.SelectSite(it))
                    fragment.viewModel.submitAction(SiteSearchAction.TrackingSearch())
                }
                .searchableText(state.searchQuery)
                .addTo(controller)
        }

        // The loading footer has a fixed id, so there is at most one per build. Its load-more
        // listener asks the view model for the next page.
        if (state.hasMore) {
            LoadingEpoxyHolder_()
                .id("Loading page")
                .onLoadMoreListener { fragment.viewModel.submitAction(SiteSearchAction.LoadMore) }
                .addTo(controller)
        }

        // This check does not depend on hasMore, so when both flags are true the loading footer
        // and then the retry footer both appear.
        if (state.hasNextPageError){
            LoadMoreErrorEpoxyHolder_()
                .id("Loading error page")
                .onTryAgainClickListener {
                    fragment.viewModel.submitAction(SiteSearchAction.TryAgain)
                }
                .addTo(controller)
        }
    }
}
