/*
 * Turns the loading row's callback into a LoadMore action submitted to the fragment's view model.
 */
package app.dashboard.sites

import me.direct4.business.dashboard.sites.DashboardSitesFragment

class LoadMoreListener(
    val fragment: DashboardSitesFragment
) : () -> Unit{
    override fun invoke() {
        fragment.viewModel
            .submitAction(DashboardSitesAction.LoadMore)
    }
}
