/*
 * Builds the Epoxy rows for the sites list from one view state. An error state yields a single
 * error row whose button goes through PrimaryClickListener; otherwise each location becomes a
 * clickable site row, then a loading row while more pages remain and a retry row after a failed
 * page.
 */
package app.dashboard.sites

import app.util.bindError as bindErrorState
import sitebinding.bindLocation
import result.Result
import com.airbnb.epoxy.EpoxyController
import me.direct4.business.common.ui.ErrorItemEpoxyHolder_
import me.direct4.business.common.ui.epoxy.LoadMoreErrorEpoxyHolder_
import me.direct4.business.common.ui.epoxy.LoadingEpoxyHolder_
import me.direct4.business.common.ui.site.SiteItemEpoxyHolder_
import me.direct4.business.dashboard.sites.DashboardSitesFragment

class SitesModelBuilder(
    val fragment: DashboardSitesFragment,
    val state: DashboardSitesViewState
) : (EpoxyController) -> Unit {
    override fun invoke(controller: EpoxyController) {
        // The last result is passed to the error row only when it is an error result; otherwise
        // null is passed.
        if (state.error != null) {
            ErrorItemEpoxyHolder_()
                .bindErrorState(
                    fragment.requireContext(),
                    state.error.name,
                    state.error,
                    (state.lastResult as? Result.ErrorResult)
                )
                .onPrimaryClickListener(PrimaryClickListener(fragment, state))
                .addTo(controller)
        } else {
            state.locations.forEach { location ->
                SiteItemEpoxyHolder_()
                    .bindLocation(location)
                    .onClickListener(SiteClickListener(fragment, location))
                    .addTo(controller)
            }
            // Fixed ids keep these single rows stable across rebuilds; the loading and retry rows
            // can both appear at once.
            if (state.canLoadMore) {
                LoadingEpoxyHolder_()
                    .id("Loading page")
                    .onLoadMoreListener(LoadMoreListener(fragment))
                    .addTo(controller)
            }
            if (state.isPageError) {
                LoadMoreErrorEpoxyHolder_()
                    .id("Loading error page")
                    .onTryAgainClickListener(TryAgainListener(fragment))
                    .addTo(controller)
            }
        }
    }
}
