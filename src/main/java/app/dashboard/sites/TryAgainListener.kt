/*
 * Submits TryAgain to the fragment's view model when the page-error row's button is pressed.
 */
package app.dashboard.sites

import me.direct4.business.dashboard.sites.DashboardSitesFragment

class TryAgainListener(
    val fragment: DashboardSitesFragment
): () -> Unit {
    override fun invoke() {
        fragment.viewModel
            .submitAction(DashboardSitesAction.TryAgain)
    }
}
