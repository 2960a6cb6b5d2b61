/*
 * Sends the event that asks the screen to clear all filters, without changing the state itself.
 */
package app.dashboard.sites

import me.direct4.business.dashboard.sites.DashboardSitesViewModel

class ClearSelectionCoroutine(private val viewModel: DashboardSitesViewModel) {
    suspend operator fun invoke() {
        viewModel.events.send(DashboardSitesEvent.ClearAllFilters)
    }
}
